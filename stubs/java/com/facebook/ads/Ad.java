package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad (ad service, not rebuilt): what its listeners are
 * handed.
 */
public interface Ad {
}
