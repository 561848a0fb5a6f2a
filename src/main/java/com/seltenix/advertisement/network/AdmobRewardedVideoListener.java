/*
 * Relays AdMob rewarded video callbacks to C++ events and analytics events, keeping
 * AdmobManager.videoReady in step with what is loaded. A load sets videoReady and reports
 * onVideoAdReceive; a reward clears it and reports onVideoCompleted. Both closing the video and
 * failing to load call AdmobManager.scheduleVideoLoad, so a fresh load is requested either way.
 * Other callbacks only log, record analytics, or forward display and click events tagged with
 * AdmobManager.platformName.
 */
package com.seltenix.advertisement.network;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

final class AdmobRewardedVideoListener implements RewardedVideoAdListener {
    public void onRewarded(RewardItem rewardItem) {
        // The reward is reported here, not from onRewardedVideoCompleted, which only logs.
        Logger.info(AdmobManager.tag, "AdmobMediation onVideoCompleted ");
        AdmobManager.videoReady=false;
        UMMobclickController.event("A_AdmobMediation_VideoAd_onVideoCompleted", null);
        // Unlike the other events, onVideoCompleted is sent without a platform name.
        Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted");
    }

    public void onRewardedVideoAdLeftApplication() {
        UMMobclickController.event("A_AdmobMediation_VideoAd_onAdLeftApplication", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdClicked",AdmobManager.platformName);

    }

    public void onRewardedVideoAdClosed() {
        UMMobclickController.event("A_AdmobMediation_VideoAd_onVideoClosed", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdHidden",AdmobManager.platformName);
        // Scheduling a load on close means a watched video is replaced without waiting for a show
        // request.
        AdmobManager.scheduleVideoLoad();
    }

    public void onRewardedVideoAdFailedToLoad(int i) {
        Logger.info(AdmobManager.tag, "admobMediation onVideoFail code:" + i);
        UMMobclickController.event("A_AdmobMediation_lib_VideoAd_onAdFailedToLoad", String.valueOf(i));
        Logger.debug(AdmobManager.tag, "onAdmobMediationFailedReceiveadmobVideo");
        // A failed load is retried through the same scheduled path as a close, with no failure
        // count kept here.
        AdmobManager.scheduleVideoLoad();
    }

    public void onRewardedVideoCompleted() {
        Logger.debug(AdmobManager.tag, "onAdmobMediaRewardedVideoCompleted");
    }

    public void onRewardedVideoAdLoaded() {
        AdmobManager.videoReady = true;
        UMMobclickController.event("A_AdmobMediation_lib_VideoAd_onAdLoad", "");
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdReceive", AdmobManager.platformName);
    }

    public void onRewardedVideoAdOpened() {
        UMMobclickController.event("A_AdmobMediation_lib_VideoAd_onAdOpened", "com_admob_lib_VideoAdOpened");
    }

    public void onRewardedVideoStarted() {
        UMMobclickController.event("A_AdmobMediation_lib_VideoAd_onAdStarted", "A_AdmobMediation_lib_onStarted");
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdDisplayed", AdmobManager.platformName);
    }
}
