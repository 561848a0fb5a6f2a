/*
 * Receives ironSource rewarded-video callbacks for an IronSourceAd and keeps its videoAdReady flag
 * in step: availability sets or clears it, and a close or a show failure clears it and calls
 * loadVideo for the next ad. Each callback logs or records an analytics event, and most also send
 * a named event, usually carrying the network name, to the Cocos2d-x side through Cocos2dxHelper.
 */
package com.seltenix.advertisement.network;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * 监听
 */
class IronSourceRewardListener implements RewardedVideoListener {

    final IronSourceAd adapter;

    /**
     * 构造函数
     * @param adapter 适配器
     */
    IronSourceRewardListener (IronSourceAd adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        UMMobclickController.event("A_ironSource_VideoAd_onAdOpened",
                "A_ironSource_VideoAd_onAdOpened");
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdDisplayed",
              adapter.networkName);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.debug(adapter.logTag, "onRewardedVideoAdClosed :");
        // A closed ad is spent, so it is no longer ready. loadVideo follows, as it does after
        // a show failure.
        adapter.videoAdReady = false;
        UMMobclickController.event("A_ironSource_VideoAd_onVideoClosed",
                null);

        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdHidden",
                adapter.networkName);
        adapter.loadVideo();
    }

    /**
     * 触发加载完毕回调方法
     * @param available
     */
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        // The SDK reports availability as one boolean: true marks the video ready and tells the
        // game it was received, false clears the flag and calls onFullscreenLoadStart without
        // notifying the game.
        if (available) {
            adapter.onBannerLoadStart(adapter.networkName);
            Logger.debug(adapter.logTag, "onRewardedVideoAvailabilityChanged :" + available);

            adapter.videoAdReady = true;
            // The label carries the adapter's requestTime after a "_requestTime_" prefix.
            UMMobclickController.event("A_ironSource_VideoAd_onAdLoad",
                    "_requestTime_" + adapter.requestTime);

            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdReceive",
                   adapter.networkName);
        } else {
            adapter.videoAdReady = false;
            adapter.onFullscreenLoadStart(adapter.networkName);
            Logger.debug(adapter.logTag, "onRewardedVideoAvailabilityChanged :" + available);
        }
    }

    @Override
    public void onRewardedVideoAdStarted() {
        // Start and end are only recorded, with no change to the ready flag and no event for the
        // game.
        UMMobclickController.event("A_ironSource_VideoAd_onAdStarted","com_ironSource_lib_VideoAd_onAdStarted");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        Logger.debug(adapter.logTag, "ironSource onRewardedVideoAdEnded ");
        UMMobclickController.event("A_ironSource_VideoAd_onRewardedVideoAdEnded","");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Logger.debug(adapter.logTag, "ironSource onVideoCompleted ");
        // Placement details are only logged; a null placement skips them, but the completion event
        // below is still sent.
        if (placement != null) {
            Logger.debug(adapter.logTag, placement.getRewardName());
            Logger.debug(adapter.logTag, placement.getPlacementName());
            Logger.debug(adapter.logTag, placement.getRewardAmount() + "");


        }
        UMMobclickController.event("A_ironSource_VideoAd_onVideoCompleted", null);
        // Sent without the network name, unlike the other game events in this listener.
        Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted");
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        // Cleared before anything else so the adapter is not ready while the failure is reported
        // and the reload starts.
        adapter.videoAdReady = false;
        String code = ironSourceError.getErrorCode() + "";
        Logger.debug(adapter.logTag, "IronSource onVideoFail code:" + code);
        UMMobclickController.event("A_ironSource_VideoAd_onAdShowToFail", "" + ironSourceError.getErrorCode());
        // The game receives this one event name for every show failure, whatever the error code.
        Cocos2dxHelper.sendCustomEventToCpp("OnShowVideoFailByLowMemorry");
        Logger.error(adapter.logTag,"onIronSource show Video fail");
        adapter.loadVideo();
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        UMMobclickController.event("A_ironSource_VideoAd_onAdLeftApplication",
                null);

        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdClicked",
               adapter.networkName);
    }
}
