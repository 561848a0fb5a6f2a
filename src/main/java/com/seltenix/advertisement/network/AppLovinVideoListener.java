/*
 * Receives AppLovin video load results for its AppLovinAds owner and reports them to the owner,
 * Umeng analytics and the Cocos2d-x C++ side. A received ad sets the owner's videoReady flag after
 * the owner's callback. A failure is reported the same way and then at once requests another video
 * load through the owner.
 */
package com.seltenix.advertisement.network;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

import com.seltenix.util.LogHelper;

class AppLovinVideoListener implements AppLovinAdLoadListener {
    final AppLovinAds owner;

    AppLovinVideoListener(AppLovinAds ads) {
        owner = ads;
    }

    @Override
    public void adReceived(AppLovinAd ad) {

        LogHelper.Logger.debug(owner.logTag, "AppLovin Video received ");
        owner.onVideoLoaded(owner.platformName);
        UMMobclickController.event("Applovin_VideoAd_onAdLoaded", "_requestTime_" + owner.requestTime);
        // The flag is set after onVideoLoaded returns, so that callback still sees the earlier
        // value if it reads it.
        owner.videoReady = true;
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdReceive", owner.platformName);

    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // This listener keeps no failure count, so every failure reaches loadVideo and sends
        // the same events.
        owner.onVideoLoadFailed(owner.platformName);
        LogHelper.Logger.error(owner.logTag, "AppLovin Video not received " + String.valueOf(errorCode));
        UMMobclickController.event("Applovin_VideoAd_onAdFailedToLoad", String.valueOf(errorCode)+"_requestTime_" + owner.requestTime);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdLoadFail",owner.platformName, errorCode);
        // The reload is requested immediately, with no delay added by this listener.
        owner.loadVideo();
    }
}
