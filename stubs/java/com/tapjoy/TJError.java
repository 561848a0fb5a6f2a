package com.tapjoy;

/**
 * Stand-in for the Tapjoy SDK's request error: a code and message.
 */
public class TJError {
    /** The code for a request that got no content. */
    static final int NO_CONTENT = 204;

    public int code;
    public String message;

    TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
