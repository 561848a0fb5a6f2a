package com.quatadex.android;

public final class SdkTypes {

    /**
     * QA builds sign a tester in; MARKET builds report for their users without sign-in.
     */
    public enum Environment {
        QA,
        MARKET
    }

    private SdkTypes() {
    }
}
