/*
 * Handles the Tapjoy SDK connect result for one TapjoyAd. On success it marks the owner
 * initialized and creates the video, fullscreen and offerwall placements, each only if it does not
 * exist yet, reading their names from ApplicationInfo keys. It then starts loading fullscreen,
 * video and banner ads. On failure it clears the flag and schedules a TapjoyReinitTask after
 * owner.retryDelay.
 */
package com.seltenix.advertisement.network;

import android.app.Activity;

import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Handles the Tapjoy SDK connect result for one TapjoyAd, creating its placements once the
 * connection succeeds.
 */
class TapjoyConnectListener implements TJConnectListener {
    final TapjoyAd owner;
    final Activity activity;

    TapjoyConnectListener(TapjoyAd owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onConnectSuccess() {
        LogHelper.error(owner.TAG, "初始化成功");
        UMMobclickController.event("A_Tapjoy_SdkInit_Success", null);
        // The flag is set before the placements are built and the loads are started below.
        owner.initialized = true;
        // The null checks mean a later successful connect keeps the placements already made, and
        // sends no second init-start events for them.
        if (owner.videoPlacement == null) {
            owner.videoPlacementName = ApplicationInfo.getInfoByKey("TapJoy_video_id");
            LogHelper.error(owner.TAG, "初始化 TapJoy_video_id " + owner.videoPlacementName);
            // All three placements share owner.placementListener. The video and offerwall
            // placements also share owner.videoListener.
            owner.videoPlacement = Tapjoy.getPlacement(owner.videoPlacementName, owner.placementListener);
            owner.videoPlacement.setVideoListener(owner.videoListener);
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdInitStart", owner.networkName);
        }
        if (owner.fullscreenPlacement == null) {
            owner.fullscreenPlacementName = ApplicationInfo.getInfoByKey("TapJoy_fullscreen_id");
            LogHelper.error(owner.TAG, "初始化 TapJoy_fullscreen_id " + owner.fullscreenPlacementName);
            owner.fullscreenPlacement = Tapjoy.getPlacement(owner.fullscreenPlacementName, owner.placementListener);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", owner.networkName);
        }
        if (owner.offerwallPlacement == null) {
            owner.offerwallPlacementName = ApplicationInfo.getInfoByKey("TapJoy_offerwall_id");
            LogHelper.error(owner.TAG, "初始化 TapJoy_offerwall_id " + owner.offerwallPlacementName);
            owner.offerwallPlacement = Tapjoy.getPlacement(owner.offerwallPlacementName, owner.placementListener);
            Cocos2dxHelper.sendCustomEventToCpp("onOfferwallAdInitStart", owner.networkName);
            owner.offerwallPlacement.setVideoListener(owner.videoListener);
            // The currency balance is queried only when the offerwall placement is first created.
            Tapjoy.getCurrencyBalance(owner.currencyBalanceListener);
            Cocos2dxHelper.sendCustomEventToCpp("onOfferwallInitStart", owner.networkName);
        }
        // These loads run on every successful connect, whether or not the placements already
        // existed.
        owner.loadFullscreen();
        owner.loadVideo();
        owner.loadBanner();
    }

    @Override
    public void onConnectFailure() {
        LogHelper.error(owner.TAG, "初始化失败");
        // Clearing the flag makes it show only the latest connect result.
        owner.initialized = false;
        UMMobclickController.event("A_Tapjoy_SdkInit_Fail", null);
        // retry the connection after a delay
        Protocol.runDelayed(new TapjoyReinitTask(this), owner.retryDelay);
    }
}
