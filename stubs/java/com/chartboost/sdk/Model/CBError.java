package com.chartboost.sdk.Model;

/**
 * Stand-in for the Chartboost SDK's error kinds: the impression errors the stand-in hands on
 * (NO_AD_FOUND for a location it cannot fill) and the one the caller names; click errors.
 */
public final class CBError {
    public enum CBImpressionError {
        NO_AD_FOUND,
        INTERNET_UNAVAILABLE_AT_SHOW
    }

    public enum CBClickError {
        URI_UNRECOGNIZED
    }
}
