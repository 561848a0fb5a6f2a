/*
 * Logs the start and end of playback of AppLovinAds' high video ad and records each in Umeng
 * analytics. Nothing is sent to the C++ game.
 */
package com.seltenix.advertisement.network;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

class AppLovinHighVideoPlaybackListener implements AppLovinAdVideoPlaybackListener {
    final AppLovinAds adapter;

    AppLovinHighVideoPlaybackListener(AppLovinAds applovinAds) {
        this.adapter = applovinAds;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        UMMobclickController.event("Applovin_VideoAd_onVideuservideoPlaybackBegan", null);
        LogHelper.Logger.debug(this.adapter.logTag, "AppLovin2 videoPlaybackBegan ");
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        LogHelper.Logger.debug(this.adapter.logTag, "AppLovin2 videoPlaybackEnded ");
        UMMobclickController.event("Applovin_VideoAd_onVideuservideoPlaybackEnded", null);
    }
}
