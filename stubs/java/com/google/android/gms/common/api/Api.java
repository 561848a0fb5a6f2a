package com.google.android.gms.common.api;

/** Stand-in for a Google Play services API that a client is built with: its name. */
public final class Api {
    private final String mName;

    public Api(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
