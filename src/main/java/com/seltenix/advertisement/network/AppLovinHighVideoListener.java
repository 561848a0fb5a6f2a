/*
 * Load callbacks for the second AppLovin video. Success sets the owner's secondVideoReady and
 * reports to analytics and to the cocos2d-x side under the name Applovin_High. Failure reports the
 * error code the same way and asks the owner to reset that slot's state.
 */
package com.seltenix.advertisement.network;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class AppLovinHighVideoListener implements AppLovinAdLoadListener {
    final AppLovinAds owner;

    AppLovinHighVideoListener(AppLovinAds appLovinAds) {
        this.owner = appLovinAds;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        Logger.info(this.owner.logTag, "AppLovin2 Video received ");
        UMMobclickController.event("Applovin_VideoAd_onAdLoaded", "");
        this.owner.secondVideoReady = true;
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdReceive", "Applovin_High");
    }

    @Override
    public void failedToReceiveAd(int i) {
        Logger.error(this.owner.logTag, "AppLovin2 Video not received " + String.valueOf(i));
        UMMobclickController.event("Applovin_VideoAd_onAdFailedToLoad", String.valueOf(i));
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdLoadFail", "Applovin_High", i);
        // No new load is started in this listener.
        this.owner.resetSecondVideoState();
    }
}
