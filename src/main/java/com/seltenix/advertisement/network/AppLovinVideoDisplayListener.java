/*
 * Relays AppLovin video display and hide events to analytics and to the C++ side, tagged with the
 * owner's platformName.
 */
package com.seltenix.advertisement.network;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class AppLovinVideoDisplayListener implements AppLovinAdDisplayListener {
    final AppLovinAds owner;

    AppLovinVideoDisplayListener(AppLovinAds owner) {
        this.owner = owner;
    }
    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {

        Logger.info(this.owner.logTag, "AppLovin onVideoAdDisplayed ");
        UMMobclickController.event("Applovin_VideoAd_onAdOpened", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdDisplayed",this.owner.platformName);
    }

    @Override
    public void adHidden(final AppLovinAd appLovinAd) {

        Logger.info(this.owner.logTag, "AppLovin onVideoAdHidden ");
        UMMobclickController.event("Applovin_VideoAd_onAdClosed", null);
        // Hiding a video requests the next one through owner.loadVideo, so the reload has already
        // been asked for by the time onVideoAdHidden is sent to C++.
        this.owner.loadVideo();
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdHidden",this.owner.platformName);
    }
}
