/*
 * Receives the Vungle SDK's initialization result for a VungleNetwork. On success it marks the
 * network initialized, reports the start to analytics and the C++ side, and begins video, banner
 * and fullscreen loads. On error it marks the network uninitialized and schedules a
 * VungleReinitTask after the network's pollInterval. Auto-cache notices are only logged.
 */
package com.seltenix.advertisement.network;

import android.app.Activity;

import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;
import com.vungle.warren.InitCallback;
import com.vungle.warren.error.VungleException;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxHelper;

class VungleInitCallback implements InitCallback {
    final VungleNetwork vungleController;
    final Activity activity;

    VungleInitCallback(VungleNetwork vungleNetwork, Activity activity) {
        vungleController = vungleNetwork;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // skipSdkInit is cleared on both success and error.
        vungleController.skipSdkInit = false;
        UMMobclickController.event("A_Vugnle_SdkInit_Success", null);
        Logger.d(vungleController.logTag, "初始化成功");
        // These three C++ events are sent only on a successful init, one per ad kind, all tagged
        // with the network name.
        Cocos2dxHelper.sendCustomEventToCpp("onAdSdkInitStart", vungleController.networkName);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdInitStart", vungleController.networkName);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", vungleController.networkName);
        // initialized is set before loadVideo, loadBanner and loadFullscreen, so all of them run
        // with it already true.
        vungleController.initialized = true;
        vungleController.loadVideo();
        vungleController.loadBanner();
        vungleController.loadFullscreen();
}

    @Override
    public void onError(Throwable throwable) {
        vungleController.skipSdkInit = false;
        vungleController.initialized = false;
        // The cast expects every error to be a VungleException. Any other Throwable type would
        // throw ClassCastException here, before the log or the retry.
        VungleException vungleError = (VungleException) throwable;
        Logger.d(vungleController.logTag, "初始化失败 " + throwable.getMessage() + " code " + vungleError.getExceptionCode());
        UMMobclickController.event("A_Vungle_SdkInit_Fail", " code " + vungleError.getExceptionCode());
        // A failure does not stop here. A VungleReinitTask holding this callback is
        // scheduled after pollInterval.
        Protocol.runDelayed(new VungleReinitTask(this), vungleController.pollInterval);
    }

    @Override
    public void onAutoCacheAdAvailable(String placementId) {
        UMMobclickController.event("A_Vungle_SdkInit_AutoCache", null);
        Logger.d(vungleController.logTag, "自动缓存成功 ***");
        // Both checks compare against ids read from ApplicationInfo, and they only log. A
        // placement matching neither id gets just the general auto-cache event and log line.
        if (placementId.equals(ApplicationInfo.getInfoByKey("Vungle_placementID_id"))) {
            Logger.d(vungleController.logTag, "视频缓存成功");
        }
        if (placementId.equals(ApplicationInfo.getInfoByKey("Vungle_fullscreen_placementID_id"))) {
            Logger.d(vungleController.logTag, "插屏缓存成功");
        }
    }
}
