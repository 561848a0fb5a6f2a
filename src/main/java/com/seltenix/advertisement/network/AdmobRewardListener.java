/*
 * Relays Admob rewarded-video callbacks to the AdmobAdManager owner, the Cocos2d-x C++ side and
 * Umeng analytics for two units: the main one, reported under owner.platformName, and a second one
 * reported as "Admob_Low". owner.active chooses which unit a callback is about. After a close or a
 * failed load, active is flipped when Protocol.admobLowVideoUnitId is non-empty and loadVideo is
 * then called, so requests alternate between the units. With an empty low ID, active never changes
 * here.
 */
package com.seltenix.advertisement.network;

import android.text.TextUtils;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class AdmobRewardListener implements RewardedVideoAdListener {

    /**
     * Owner whose active flag, ready flags and loadVideo this listener drives.
     */
    final AdmobAdManager owner;

    AdmobRewardListener(AdmobAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward event carries no platform name and is the same for both units.
        Logger.info(owner.logTag, "Admob onVideoCompleted ");
        UMMobclickController.event("Admob_VideoAd_onVideoCompleted", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        UMMobclickController.event("Admob_VideoAd_onAdLeftApplication", null);
        // Clicks, closes, starts and loads are all labelled by active: owner.platformName for the
        // main unit, "Admob_Low" for the other.
        if (owner.active) {
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdClicked", owner.platformName);
        } else {
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdClicked", "Admob_Low");
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        UMMobclickController.event("Admob_VideoAd_onVideoClosed", null);
        if (owner.active) {
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdHidden", owner.platformName);
        } else {
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdHidden", "Admob_Low");
        }
        // The flip comes after the hidden event, so that event names the unit just closed. For
        // example, with active true and a low ID set, onVideoAdHidden goes out with platformName,
        // active becomes false, and then loadVideo runs.
        if (!TextUtils.isEmpty(Protocol.admobLowVideoUnitId)) {
            owner.active = !owner.active;
        }
        owner.loadVideo();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Logger.info(owner.logTag, "admob onVideoFail code:" + i);
        Logger.debug(owner.logTag, "onFailedReceiveadmobVideo");
        // A failure is reported only for a unit whose ID is non-empty. The flip and loadVideo
        // below still run either way.
        if (owner.active) {
            if (!TextUtils.isEmpty(Protocol.admobVideoUnitId)) {
                Cocos2dxHelper.sendCustomEventToCpp("onVideoAdLoadFail", owner.platformName, i);
                owner.onVideoLoadFailed(owner.platformName);
                UMMobclickController.event("Admob_VideoAd_onAdFailedToLoad", i + "_requestTime_" + owner.adUnitId);
            }
        } else if (!TextUtils.isEmpty(Protocol.admobLowVideoUnitId)) {
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdLoadFail", "Admob_Low", i);
            UMMobclickController.event("Admob_VideoAd_onAdFailedToLoad", "" + i);
        }
        if (!TextUtils.isEmpty(Protocol.admobLowVideoUnitId)) {
            owner.active = !owner.active;
        }
        owner.loadVideo();
    }

    @Override
    public void onRewardedVideoCompleted() {
        Logger.debug(owner.logTag, "onRewardedVideoCompleted");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // active is flipped before each reload, so when no other code changes it in the meantime,
        // this branch marks as ready the unit chosen for the latest loadVideo call.
        // owner.onVideoLoaded is called only for the main unit.
        if (owner.active) {
            owner.rewardedReady = true;
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdReceive", owner.platformName);
            owner.onVideoLoaded(owner.platformName);
            UMMobclickController.event("Admob_VideoAd_onAdLoad", "_requestTime_" + owner.adUnitId);
        } else {
            owner.lowRewardedReady = true;
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdReceive", "Admob_Low");
            UMMobclickController.event("Admob_VideoAd_onAdLoad", "");
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        UMMobclickController.event("Admob_VideoAd_onAdOpened", "Admob_VideoAd_onAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        UMMobclickController.event("Admob_VideoAd__onAdStarted", "com_admob_lib_onStarted");
        if (owner.active) {
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdDisplayed", owner.platformName);
        } else {
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdDisplayed", "Admob_Low");
        }
    }
}
