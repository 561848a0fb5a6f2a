/*
 * A Runnable that, when run, starts an AdColony load: it clears the network's video flag, requests
 * an interstitial for the zone id read under "adcolony_video_id" with the network's interstitial
 * listener, then sets up the banner on the network's activity.
 */
package com.seltenix.advertisement.network;

import com.adcolony.sdk.AdColony;
import com.seltenix.util.LogHelper;

import org.cocos2dx.lib.ApplicationInfo;

class AdColonyLoader implements Runnable {
    final AdColonyAds network;

    AdColonyLoader(AdColonyAds adapter) {
        this.network = adapter;
    }

    @Override
    public void run() {
        // Set false before the request, so anything reading videoReady sees no ready video until
        // it is set again.
        this.network.videoReady = false;
        LogHelper.Logger.debug(this.network.logTag, "loadAdcolony start");
        LogHelper.Logger.debug(this.network.logTag, "loadAdcolony zonid " + ApplicationInfo.getInfoByKey("adcolony_video_id"));
        AdColony.requestInterstitial(ApplicationInfo.getInfoByKey("adcolony_video_id"), this.network.interstitialListener, null);
        this.network.initBanner(this.network.activity);
        if (this.network.videoReady) {}
    }
}
