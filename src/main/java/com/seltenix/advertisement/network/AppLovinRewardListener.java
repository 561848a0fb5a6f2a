/*
 * Handles AppLovin reward-validation outcomes for the owning AppLovinAds. Each callback logs under
 * the owner's logTag and sends an analytics event. Only a verified reward also notifies the C++
 * side, with an onVideoCompleted event that carries no network name. Over-quota, rejected,
 * failed-validation and declined outcomes stop at logging and analytics, and none of them requests
 * another video.
 */
package com.seltenix.advertisement.network;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;

class AppLovinRewardListener implements AppLovinAdRewardListener {
    final AppLovinAds owner;

    AppLovinRewardListener(AppLovinAds owner) {
        this.owner = owner;
    }
    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
        Logger.info(this.owner.logTag,"AppLovin onVideoCompleted ");
        UMMobclickController.event("Applovin_VideoAd_onVideoCompleted", null);
        // Unlike the display and hide events, this one is not tagged with platformName, so the
        // event alone does not tell C++ which network sent it.
        Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted");
    }

    @Override
    public void userOverQuota(AppLovinAd appLovinAd, Map map) {
        UMMobclickController.event("Applovin_VideoAd_onVideouserOverQuota", null);
        Logger.info(this.owner.logTag,"AppLovin userOverQuota ");
    }

    @Override
    public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
        Logger.info(this.owner.logTag,"AppLovin userRewardRejected ");
        UMMobclickController.event("Applovin_VideoAd_onVideouserRewardRejected", null);

    }

    @Override
    public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
        // The numeric code goes to the log only; the analytics event carries no payload.
        Logger.info(this.owner.logTag,"AppLovin validationRequestFailed " + String.valueOf(i));
        UMMobclickController.event("Applovin_VideoAd_onVidevalidationRequestFailed", null);
    }

    @Override
    public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
        UMMobclickController.event("Applovin_VideoAd_onVideuserDeclinedToViewAd", null);
        Logger.info(this.owner.logTag,"AppLovin userDeclinedToViewAd ");

    }
}
