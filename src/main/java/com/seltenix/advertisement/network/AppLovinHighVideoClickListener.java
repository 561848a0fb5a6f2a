/*
 * Records a click on AppLovinAds' high video ad in the log and in Umeng analytics, and tells the
 * C++ game through an "onVideoAdClicked" event tagged "Applovin_High".
 */
package com.seltenix.advertisement.network;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class AppLovinHighVideoClickListener implements AppLovinAdClickListener {
    final AppLovinAds adapter;

    AppLovinHighVideoClickListener(AppLovinAds applovinAds) {
        this.adapter = applovinAds;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        LogHelper.Logger.debug(this.adapter.logTag, "AppLovin2 onVideoAdClicked ");
        // A click is filed under the analytics event for leaving the app.
        UMMobclickController.event("Applovin_VideoAd_onAdLeftApplication", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdClicked", "Applovin_High");
    }
}
