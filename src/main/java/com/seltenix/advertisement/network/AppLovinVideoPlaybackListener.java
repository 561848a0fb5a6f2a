/*
 * Logs and records an analytics event when an AppLovin video starts and when it ends. The owner is
 * used only for its log tag, so nothing goes to C++ and no owner state changes.
 */
package com.seltenix.advertisement.network;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

class AppLovinVideoPlaybackListener implements AppLovinAdVideoPlaybackListener {
    final AppLovinAds owner;

    AppLovinVideoPlaybackListener(AppLovinAds ads) {
        super();

        this.owner = ads;
    }

    public void videoPlaybackBegan(AppLovinAd ad) {
        UMMobclickController.event("Applovin_VideoAd_onVideuservideoPlaybackBegan", null);
        LogHelper.Logger.debug(this.owner.logTag, "AppLovin videoPlaybackBegan ");
    }

    /**
     * percentViewed and fullyWatched are ignored, so a partly watched video records the same event
     * as a fully watched one.
     */
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        LogHelper.Logger.debug(this.owner.logTag, "AppLovin videoPlaybackEnded ");
        UMMobclickController.event("Applovin_VideoAd_onVideuservideoPlaybackEnded", null);
    }
}
