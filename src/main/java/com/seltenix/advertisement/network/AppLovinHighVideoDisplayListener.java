/*
 * Receives AppLovin display callbacks for the ad tagged "Applovin_High" and passes each one on by
 * logging, recording an analytics event and sending a custom event to the C++ side with that tag.
 */
package com.seltenix.advertisement.network;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class AppLovinHighVideoDisplayListener implements AppLovinAdDisplayListener{
    final AppLovinAds network;

    AppLovinHighVideoDisplayListener(AppLovinAds ads) {
        this.network = ads;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        LogHelper.Logger.debug(this.network.logTag, "AppLovin2 onVideoAdDisplayed ");
        UMMobclickController.event("Applovin_VideoAd_onAdOpened", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdDisplayed", "Applovin_High");

    }

    @Override
    public void adHidden(AppLovinAd ad) {
        LogHelper.Logger.debug(this.network.logTag, "AppLovin onVideoAdHidden ");
        UMMobclickController.event("Applovin_VideoAd_onAdClosed", null);
        // The network's second-video state is reset before the hidden event goes to the C++ side.
        this.network.resetSecondVideoState();
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdHidden", "Applovin_High");

    }
}
