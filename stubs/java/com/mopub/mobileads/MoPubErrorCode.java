package com.mopub.mobileads;

/**
 * Stand-in for the MoPub SDK's error codes: NO_FILL for an ad unit it cannot fill,
 * VIDEO_NOT_AVAILABLE for a show with nothing loaded.
 */
public enum MoPubErrorCode {
    NO_FILL(1),
    VIDEO_NOT_AVAILABLE(2);

    private final int intCode;

    MoPubErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
