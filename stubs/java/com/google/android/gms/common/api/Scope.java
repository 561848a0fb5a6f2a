package com.google.android.gms.common.api;

/** Stand-in for a Google Play services OAuth scope that a client asks for. */
public final class Scope {
    private final String mUri;

    public Scope(String uri) {
        mUri = uri;
    }

    @Override
    public String toString() {
        return mUri;
    }
}
