/*
 * Handles AppLovin's reward callbacks for a rewarded video on behalf of an AppLovinAds owner,
 * whose log tag it reuses. Every callback logs and records a Umeng analytics event. Only a
 * verified reward also notifies the native game code, so over-quota, rejected, failed-validation
 * and declined outcomes never reach the game.
 */
package com.seltenix.advertisement.network;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;

class AppLovinHighRewardListener implements AppLovinAdRewardListener {
    final AppLovinAds owner;

    AppLovinHighRewardListener(AppLovinAds owner) {
        this.owner = owner;
    }

    @Override
    public void userRewardVerified(AppLovinAd ad, Map response) {
        Logger.debug(owner.logTag, "AppLovin2 onVideoCompleted ");
        UMMobclickController.event("Applovin_VideoAd_onVideoCompleted", null);
        // This is the only path in this listener that tells the C++ side the video finished, so it
        // is the only outcome the game can react to.
        Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted");
    }

    @Override
    public void userOverQuota(AppLovinAd ad, Map response) {
        UMMobclickController.event("Applovin_VideoAd_onVideouserOverQuota", null);
        Logger.debug(owner.logTag, "AppLovin2 userOverQuota ");
    }

    @Override
    public void userRewardRejected(AppLovinAd ad, Map response) {
        Logger.debug(owner.logTag, "AppLovin2 userRewardRejected ");
        UMMobclickController.event("Applovin_VideoAd_onVideouserRewardRejected", null);
    }

    @Override
    public void validationRequestFailed(AppLovinAd ad, int errorCode) {
        // The error code goes into the log only; the analytics event carries no parameters.
        Logger.debug(owner.logTag, "AppLovin2 validationRequestFailed " + String.valueOf(errorCode));
        UMMobclickController.event("Applovin_VideoAd_onVidevalidationRequestFailed", null);
    }
	@Override
	public void userDeclinedToViewAd(AppLovinAd ad) {
		UMMobclickController.event("Applovin_VideoAd_onVideuserDeclinedToViewAd", null);
		Logger.debug(owner.logTag, "AppLovin2 userDeclinedToViewAd ");
	}

}
