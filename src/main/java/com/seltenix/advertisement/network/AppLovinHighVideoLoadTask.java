/*
 * Preloads the AppLovinAds second video ad with its high-video load listener and sets
 * secondVideoReady if the ad already reports ready; does nothing when secondVideoAd is null.
 */
package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper.Logger;

class AppLovinHighVideoLoadTask implements Runnable {
    final AppLovinAds applovinAd;

    AppLovinHighVideoLoadTask(AppLovinAds appLovinAds) {
        this.applovinAd = appLovinAds;
    }

    @Override
    public void run() {
        Logger.i(this.applovinAd.logTag, "loadApplovin2 start");
        Logger.i(this.applovinAd.logTag, "sApplovinVideo2Ad :" + this.applovinAd.secondVideoAd);
        if (this.applovinAd.secondVideoAd != null) {
            this.applovinAd.secondVideoAd.preload(this.applovinAd.highVideoLoadListener);
            // Checked right after preload, so this only catches an ad that is already ready.
            if (this.applovinAd.secondVideoAd.isAdReadyToDisplay()) {
                this.applovinAd.secondVideoReady = true;
            }
        }
    }
}
