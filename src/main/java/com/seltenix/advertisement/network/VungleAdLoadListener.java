/*
 * Routes Vungle load results to VungleNetwork by comparing the placement ID with two configured
 * keys, one for rewarded video and one for fullscreen. Success sets the matching ready flag and
 * sends analytics and Cocos2d-x events. Failure clears the flag and requests another load, and an
 * uninitialized-SDK error triggers initFullscreen again.
 */
package com.seltenix.advertisement.network;

import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxHelper;

class VungleAdLoadListener implements LoadAdCallback {
    final VungleNetwork owner;

    VungleAdLoadListener(VungleNetwork network) {
        super();

        this.owner = network;
    }

    public void onAdLoad(String placementReferenceId) {
        LogHelper.Logger.debug(this.owner.logTag, "placementReferenceId onLoad " + placementReferenceId);

        // The two checks are independent, so if both keys hold the same ID, both branches run; an
        // ID matching neither is only logged.
        if(placementReferenceId.equals(ApplicationInfo.getInfoByKey("Vungle_placementID_id"))) {
            this.owner.onVideoLoaded(this.owner.networkName);
            UMMobclickController.event("A_Vungle_VideoAd_onAdLoaded", "_requestTime_" + this.owner.adUnitId);
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdReceive", this.owner.networkName);
            this.owner.videoReady = true;
        }

        if(placementReferenceId.equals(ApplicationInfo.getInfoByKey("Vungle_fullscreen_placementID_id"))) {
            this.owner.onFullscreenLoaded(this.owner.networkName);
            UMMobclickController.event("A_Vungle_FullScreenAd_OnAdReceived", "_requestTime_" + this.owner.zoneId);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdReceive", this.owner.networkName);
            this.owner.fullscreenReady = true;
            // Only a fullscreen load sets Protocol.adsPaused.
            Protocol.adsPaused = true;
        }

    }

    public void onError(String placementReferenceId, Throwable error) {
        LogHelper.Logger.debug(this.owner.logTag, "placementReferenceId onError " + placementReferenceId);
        LogHelper.Logger.debug(this.owner.logTag, "placementReferenceId onError " + error.getMessage());

        if(placementReferenceId.equals(ApplicationInfo.getInfoByKey("Vungle_placementID_id"))) {
            this.owner.onVideoLoadFailed(this.owner.networkName);
            UMMobclickController.event("A_Vungle_VideoAd_onAdLoadFail", error.getMessage() + "_requestTime_" + this.owner.adUnitId);
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdLoadFail", this.owner.networkName, 0);
            this.owner.videoReady = false;
            // Video failures reload with no retry limit.
            this.owner.loadVideo();
        }

        if(placementReferenceId.equals(ApplicationInfo.getInfoByKey("Vungle_fullscreen_placementID_id"))) {
            this.owner.onFullscreenLoadFailed(this.owner.networkName);
            UMMobclickController.event("A_Vungle_FullScreenAd_onAdLoadError", error.getMessage() + "_requestTime_" + this.owner.zoneId);
            // This return leaves the whole method, so past the cap the uninitialized-SDK check
            // below is skipped too. The failure has still been reported to onFullscreenLoadFailed
            // and analytics above.
            if(this.owner.retryCount > this.owner.maxFailures) {
                LogHelper.Logger.info("测试", "fullscreen vungle 超过最大失败次数了");
                return;
            }

            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdLoadFail", this.owner.networkName, 0);
            this.owner.fullscreenReady = false;
            this.owner.loadFullscreen();
            // retryCount rises only after the reload request, and video failures never touch it.
            ++this.owner.retryCount;
        }

        // If error is not a VungleException, the cast throws; the ClassCastException is only
        // logged, so no reinit happens.
        try {
            // exception code 9: attach the activity again
            if(((VungleException) error).getExceptionCode() == VungleException.VUNGLE_NOT_INITIALIZED) {
                this.owner.initFullscreen(this.owner.activity);
            }

            return;
        }
        catch(ClassCastException castError) {
            LogHelper.Logger.error(this.owner.logTag, castError.getMessage());
        }
    }
}
