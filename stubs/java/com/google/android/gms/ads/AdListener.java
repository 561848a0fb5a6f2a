package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's banner/interstitial listener (legacy API): every
 * callback defaults to doing nothing.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
