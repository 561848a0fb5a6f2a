package com.seltenix.advertisement.network;

import com.mintegral.msdk.out.RewardVideoListener;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Mintegral reward video callbacks. Each one reports to the log, to analytics and to the C++ side
 * under the adapter's placementId, and keeps videoReady in step.
 */
class MintegralRewardVideoListener implements RewardVideoListener {
    final MintegralAdapter adapter;

    MintegralRewardVideoListener(MintegralAdapter mintegralAdapter) {
        this.adapter = mintegralAdapter;
    }

    /**
     * This only reports that the request succeeded. The video counts as ready only in
     * onVideoLoadSuccess.
     */
    @Override
    public void onLoadSuccess(String unitId) {
        LogHelper.Logger.info(this.adapter.logTag, "video onLoadSuccess:" + Thread.currentThread());
        UMMobclickController.event("A_MintegralAd_VideoAd_readyDowanLoad", "");
    }

    @Override
    public void onVideoLoadSuccess(String adSrc) {
        MintegralAdapter.getInstance().onVideoLoaded(this.adapter.placementId);
        LogHelper.Logger.info(this.adapter.logTag, "video onVideoLoadSuccess:" + Thread.currentThread());
        LogHelper.Logger.info(this.adapter.logTag, "video recivie ad");
        UMMobclickController.event("A_MintegralAd_VideoAd_onAdLoad", new StringBuilder("_requestTime_").append(this.adapter.requestTime).toString());
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdReceive", this.adapter.placementId);
        // Set after the C++ side has already been told the ad was received.
        this.adapter.videoReady = true;
    }

    /**
     * Every end state (load failure, show failure and close) clears videoReady and calls
     * resetLoading.
     */
    @Override
    public void onVideoLoadFail(String errormsg) {
        MintegralAdapter.getInstance().onVideoLoadFailed(this.adapter.placementId);
        LogHelper.Logger.info(this.adapter.logTag, "video onVideoLoadFail errorMsg:" + errormsg);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdLoadFail", this.adapter.placementId, 0);
        UMMobclickController.event("A_MintegralAd_VideoAd_onAdFailedToLoad", new StringBuilder().append(errormsg).append("_requestTime_").append(this.adapter.requestTime).toString());
        this.adapter.videoReady = false;
        this.adapter.resetLoading();
    }

    @Override
    public void onAdShow() {
        LogHelper.Logger.info(this.adapter.logTag, "video onAdShow");
        UMMobclickController.event("A_MintegralAd_VideoAd_onAdOpened", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdDisplayed", this.adapter.placementId);
    }

    @Override
    public void onShowFail(String errormsg) {
        LogHelper.Logger.info(this.adapter.logTag, "video onShowFail=" + errormsg);
        UMMobclickController.event("A_MintegralAd_VideoAd_onAdShowFail", errormsg);
        // A show failure is always reported to C++ as a low-memory event, whatever errormsg says,
        // and without a placement id.
        Cocos2dxHelper.sendCustomEventToCpp("OnShowVideoFailByLowMemorry");
        this.adapter.videoReady = false;
        this.adapter.resetLoading();
    }

    @Override
    public void onAdClose(boolean completed, String reward_name, float reward_amount) {
        StringBuilder stringBuilder = new StringBuilder("video onAdClose rewardinfo :");
        stringBuilder.append("RewardName:");
        stringBuilder.append(reward_name);
        stringBuilder.append("RewardAmout:");
        stringBuilder.append(reward_amount);
        stringBuilder.append(" isCompleteView：");
        stringBuilder.append(completed);
        LogHelper.Logger.info(this.adapter.logTag, stringBuilder.toString());
        UMMobclickController.event("A_MintegralAd_VideoAd_onVideoClosed", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdHidden", this.adapter.placementId);
        // The completion events fire only when the whole video was watched. reward_name and
        // reward_amount are only logged.
        if (completed) {
            UMMobclickController.event("A_MintegralAd_VideoAd_onVideoCompleted", null);
            Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted");
        }
        this.adapter.videoReady = false;
        this.adapter.resetLoading();
    }

    @Override
    public void onVideoAdClicked(String unitId) {
        LogHelper.Logger.info(this.adapter.logTag, "video onVideoAdClicked");
        UMMobclickController.event("A_MintegralAd_VideoAd_onAdLeftApplication", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdClicked", this.adapter.placementId);
    }
}
