package com.tapjoy;

/** Stand-in for the Tapjoy SDK's action request, handed with a reward or purchase request. */
public interface TJActionRequest {
    void completed();
}
