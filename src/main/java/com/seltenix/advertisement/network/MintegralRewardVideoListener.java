/*
 * Handles Mintegral reward video callbacks for the MintegralAd adapter, reading its tag,
 * adTypeName and requestTime fields. Only onVideoLoadSuccess sets rewardReady. Load success and
 * failure are also reported to MintegralAd.getInstance(), not to the adapter field. Because each
 * end state calls adapter.loadVideo, a new request follows every failure, show failure and close.
 */
package com.seltenix.advertisement.network;

import com.mintegral.msdk.out.RewardVideoListener;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Mintegral reward video callbacks. Each one reports to the log, to analytics and to the C++ side
 * under the adapter's adTypeName, and keeps rewardReady in step.
 */
class MintegralRewardVideoListener implements RewardVideoListener {
    final MintegralAd adapter;

    MintegralRewardVideoListener(MintegralAd mintegralAdapter) {
        this.adapter = mintegralAdapter;
    }

    @Override
    public void onLoadSuccess(String unitId) {
        LogHelper.Logger.info(this.adapter.tag, "video onLoadSuccess:" + Thread.currentThread());
        UMMobclickController.event("A_MintegralAd_VideoAd_readyDowanLoad", "");
    }

    @Override
    public void onVideoLoadSuccess(String adSrc) {
        MintegralAd.getInstance().onVideoLoaded(this.adapter.adTypeName);
        LogHelper.Logger.info(this.adapter.tag, "video onVideoLoadSuccess:" + Thread.currentThread());
        LogHelper.Logger.info(this.adapter.tag, "video recivie ad");
        // The analytics payload carries the adapter's requestTime after the text "_requestTime_".
        // The failure event below puts the error message in front of the same suffix.
        UMMobclickController.event("A_MintegralAd_VideoAd_onAdLoad", "_requestTime_" + this.adapter.requestTime);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdReceive", this.adapter.adTypeName);
        this.adapter.rewardReady = true;
    }

    /**
     * Every end state (load failure, show failure and close) clears rewardReady and calls
     * loadVideo.
     */
    @Override
    public void onVideoLoadFail(String errormsg) {
        MintegralAd.getInstance().onVideoLoadFailed(this.adapter.adTypeName);
        LogHelper.Logger.info(this.adapter.tag, "video onVideoLoadFail errorMsg:" + errormsg);
        // Unlike the other events, the load-fail event sends a third argument, 0, after the type
        // name.
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdLoadFail", this.adapter.adTypeName, 0);
        UMMobclickController.event("A_MintegralAd_VideoAd_onAdFailedToLoad", errormsg + "_requestTime_" + this.adapter.requestTime);
        this.adapter.rewardReady = false;
        this.adapter.loadVideo();
    }

    @Override
    public void onAdShow() {
        LogHelper.Logger.info(this.adapter.tag, "video onAdShow");
        UMMobclickController.event("A_MintegralAd_VideoAd_onAdOpened", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdDisplayed", this.adapter.adTypeName);
    }

    @Override
    public void onShowFail(String errormsg) {
        LogHelper.Logger.info(this.adapter.tag, "video onShowFail=" + errormsg);
        UMMobclickController.event("A_MintegralAd_VideoAd_onAdShowFail", errormsg);
        // This is the only callback whose C++ event carries no adTypeName.
        Cocos2dxHelper.sendCustomEventToCpp("OnShowVideoFailByLowMemorry");
        this.adapter.rewardReady = false;
        this.adapter.loadVideo();
    }

    @Override
    public void onAdClose(boolean completed, String reward_name, float reward_amount) {
        // reward_name and reward_amount go only to the log. Neither analytics nor C++ receives
        // them.
        StringBuilder stringBuilder = new StringBuilder("video onAdClose rewardinfo :");
        stringBuilder.append("RewardName:");
        stringBuilder.append(reward_name);
        stringBuilder.append("RewardAmout:");
        stringBuilder.append(reward_amount);
        stringBuilder.append(" isCompleteView：");
        stringBuilder.append(completed);
        LogHelper.Logger.info(this.adapter.tag, stringBuilder.toString());
        UMMobclickController.event("A_MintegralAd_VideoAd_onVideoClosed", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdHidden", this.adapter.adTypeName);
        // onVideoCompleted is sent only when completed is true, and always after onVideoAdHidden,
        // so C++ sees the hide before the completion.
        if (completed) {
            UMMobclickController.event("A_MintegralAd_VideoAd_onVideoCompleted", null);
            Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted");
        }
        this.adapter.rewardReady = false;
        this.adapter.loadVideo();
    }

    @Override
    public void onVideoAdClicked(String unitId) {
        // Clicks leave rewardReady unchanged and trigger no reload.
        LogHelper.Logger.info(this.adapter.tag, "video onVideoAdClicked");
        UMMobclickController.event("A_MintegralAd_VideoAd_onAdLeftApplication", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdClicked", this.adapter.adTypeName);
    }
}
