package com.seltenix.advertisement.network;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Reports any AppLovin ad click to analytics and C++ as a video ad click under platformName.
 */
class AppLovinVideoClickListener implements AppLovinAdClickListener {
    final AppLovinAds owner;

    AppLovinVideoClickListener(AppLovinAds owner) {
        this.owner = owner;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        LogHelper.info(owner.logTag, "AppLovin onVideoAdClicked ");
        UMMobclickController.event("Applovin_VideoAd_onAdLeftApplication", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdClicked", owner.platformName);
    }
}
