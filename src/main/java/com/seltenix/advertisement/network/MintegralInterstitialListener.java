/*
 * Drives the Mintegral interstitial-video lifecycle for the owning MintegralAd and reports each
 * step to analytics. Every step also goes to the C++ side, tagged with adTypeName, except the
 * preliminary load success and a show failure. The owner's interstitialReady flag is set only once
 * the video itself has loaded. It is cleared on a retried load failure, a show failure and a
 * close, each of which then calls loadFullscreen to request another ad. Load failures are retried
 * while retryCount stays within maxFailures; show failures and closes are not counted.
 */
package com.seltenix.advertisement.network;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class MintegralInterstitialListener implements InterstitialVideoListener {
    final MintegralAd owner;

    MintegralInterstitialListener(MintegralAd owner) {
        this.owner = owner;
    }
    @Override
    public void onLoadSuccess(String placementId) {
        // This first callback only logs the current thread and sends an analytics event; readiness
        // waits for onVideoLoadSuccess.
        Logger.debug(this.owner.tag, "fullscreen onLoadSuccess:" + Thread.currentThread());
        UMMobclickController.event("A_MintegralAd_FullscreenAd_readyDowanLoad", "");
    }

    @Override
    public void onVideoLoadSuccess(String placementId) {
        this.owner.onBannerLoadStart(this.owner.adTypeName);
        Logger.debug(this.owner.tag,"fullscreen onVideoLoadSuccess:" + Thread.currentThread());
        Logger.debug(this.owner.tag, " recivie fullscreen ad  ");
        UMMobclickController.event("A_MintegralAd_FullScreenAd_OnAdReceived", "_requestTime_" + this.owner.requestTime);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdReceive", this.owner.adTypeName);

        this.owner.interstitialReady = true;

        Protocol.adsPaused = true;
    }

    @Override
    public void onVideoLoadFail(String errorMsg) {
        this.owner.onFullscreenLoadStart(this.owner.adTypeName);
        UMMobclickController.event("A_MintegralAd_FullScreenAd_onError", errorMsg + "_requestTime_" + this.owner.requestTime);
        Logger.debug(this.owner.tag,"fullscreen onVideoLoadFail errorMsg:" + errorMsg);

        // Same limit as the AdMob listener: with maxFailures 1, the failures seen at counts 0 and
        // 1 reload, and the third failure returns early, leaving interstitialReady unchanged and
        // sending C++ no fail event.
        if (this.owner.retryCount > this.owner.maxFailures) {
            Logger.debug("测试", "fullscreen MintegralAd 超过最大失败次数了");
            return;
        }

        // This callback gives only a message string, so the event carries 0 as its code; the
        // message itself goes only to analytics and the log.
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdLoadFail", this.owner.adTypeName, 0);

        // The flag is cleared before loadFullscreen() so it stays false for the whole new request.
        this.owner.interstitialReady = false;
        this.owner.loadFullscreen();

        this.owner.retryCount += 1;
    }

    @Override
    public void onShowFail(String errorMsg) {
        Logger.debug(this.owner.tag,"fullscreen onShowFail=" + errorMsg);
        UMMobclickController.event("A_MintegralAd_FullscreenAd_onAdShowFail", errorMsg);
        // A show failure reloads at once and is not added to retryCount, so repeated show failures
        // are never capped here.
        this.owner.interstitialReady = false;
        this.owner.loadFullscreen();

    }

    @Override
    public void onAdShow() {
        Logger.debug(this.owner.tag, "fullscreen onAdShow");
        Logger.debug(this.owner.tag, "onFullscreenAdStart");
        UMMobclickController.event("A_MintegralAde_FullScreenAd_adDisplayed", null);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdOpen", this.owner.adTypeName);
    }

    @Override
    public void onAdClose(boolean isCompleteView) {
        Logger.debug(this.owner.tag, "fullscreen onAdClose rewardinfo :isCompleteView：" + isCompleteView);
        UMMobclickController.event("A_MintegralAd_FullScreenAd_onClosed", null);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClose", this.owner.adTypeName);

        this.owner.interstitialReady = false;
        // A close clears readiness and reloads whether or not the video was watched to the end;
        // isCompleteView is only logged.
        this.owner.loadFullscreen();
    }


    @Override
    public void onVideoAdClicked(String s) {
        Logger.debug(this.owner.tag, "fullscreen onVideoAdClicked");
        UMMobclickController.event("A_MintegralAd_FullScreenAd_onAdClicked", null);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClicked", this.owner.adTypeName);
    }
}
