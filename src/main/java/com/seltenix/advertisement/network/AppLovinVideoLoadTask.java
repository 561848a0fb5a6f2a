/*
 * Preloads the owner's AppLovin video ad, and reads and writes these AppLovinAds fields: logTag,
 * videoAd, platformName, videoLoadListener and videoReady.
 */
package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper;

class AppLovinVideoLoadTask implements Runnable {
    final AppLovinAds adapter;

    AppLovinVideoLoadTask(AppLovinAds applovinAds) {
        this.adapter = applovinAds;
    }

    @Override
    public void run() {
        LogHelper.Logger.debug(this.adapter.logTag, "loadApplovin start");
        StringBuilder stringBuilder = new StringBuilder("sApplovinVideoAd :");
        stringBuilder.append(this.adapter.videoAd);
        LogHelper.Logger.debug(this.adapter.logTag, stringBuilder.toString());
        // Without a videoAd nothing happens: no load start is reported and videoReady keeps its
        // value.
        if (this.adapter.videoAd != null) {
            this.adapter.onVideoLoadStart(this.adapter.platformName);
            this.adapter.videoAd.preload(this.adapter.videoLoadListener);
            // videoReady is set only if the ad reports ready right after preload returns, and this
            // task never clears it.
            if (this.adapter.videoAd.isAdReadyToDisplay()) {
                this.adapter.videoReady = true;
            }
        }
    }
}
