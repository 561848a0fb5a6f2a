/*
 * Starts a Facebook interstitial load for the owner and sets interstitialReady only if isAdLoaded
 * is already true right after loadAd returns.
 */
package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper.Logger;

class FacebookLoadTask implements Runnable {
    final FacebookAds owner;

    FacebookLoadTask(FacebookAds facebookInterstitialAd) {
        this.owner = facebookInterstitialAd;
    }

    @Override
    public void run() {
        Logger.info(this.owner.tag, "loadAppLovin check");
        // The flag is cleared before the null check, so a null interstitialAd leaves the owner not
        // ready.
        this.owner.interstitialReady = false;
        if (this.owner.interstitialAd != null) {
            Logger.info(this.owner.tag, "loadFacebook: ");
            try {
                this.owner.onFullscreenLoadStart(this.owner.networkName);
                this.owner.interstitialAd.loadAd();
                if (this.owner.interstitialAd.isAdLoaded()) {
                    this.owner.interstitialReady = true;
                }
            } catch (Exception e) {
                // Exceptions from the load are printed and swallowed, so interstitialReady stays
                // false.
                e.printStackTrace();
            }
        }
    }
}
