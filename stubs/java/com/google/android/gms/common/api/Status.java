package com.google.android.gms.common.api;

/** Stand-in for Google Play services' status of a call: a code, 0 for success. */
public final class Status {
    private final int mStatusCode;

    public Status(int statusCode) {
        mStatusCode = statusCode;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + mStatusCode + "}";
    }
}
