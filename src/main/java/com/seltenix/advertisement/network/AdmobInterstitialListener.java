/*
 * Forwards AdMob interstitial callbacks from the owning AdmobAdManager to logging, analytics and,
 * for most of them, a named event for the Cocos2d-x C++ side tagged with the owner's platformName.
 * A successful load marks the owner's primary interstitial ready. A close and a retried failed
 * load both call owner.loadFullscreen, so a new interstitial is requested after each one. Failed
 * loads are retried only while owner.retryCount stays within owner.maxFailures.
 */
package com.seltenix.advertisement.network;

import com.google.android.gms.ads.AdListener;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class AdmobInterstitialListener extends AdListener {
    final AdmobAdManager owner;

    AdmobInterstitialListener(AdmobAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        Logger.info(this.owner.logTag, "Admob received ");
        this.owner.onBannerLoadStart(this.owner.platformName);
        UMMobclickController.event("com_google_lib_InterstitialAd_onAdLoaded", "_requestTime_" + this.owner.requestTime);
        // The ready flag is only ever set here; this listener never clears it, not even on close.
        this.owner.primaryInterstitialReady = true;
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdReceive", this.owner.platformName);

        Protocol.adsPaused = true;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.owner.onFullscreenLoadStart(this.owner.platformName);
        UMMobclickController.event("com_google_lib_InterstitialAd_onAdFailedToLoad", String.valueOf(errorCode) + "_requestTime_" + this.owner.requestTime);
        Logger.info(this.owner.logTag, "Admob onAdFailedToLoad to load " + String.valueOf(errorCode));
        // Retries continue while retryCount is at most maxFailures. With maxFailures 2, the
        // failures seen at counts 0, 1 and 2 each reload. The fourth failure, seen at count 3,
        // returns early and sends C++ no fail event.
        if (this.owner.retryCount > this.owner.maxFailures) {
            Logger.debug("测试", "fullscreen admob 超过最大失败次数了");
            return;
        }

        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdLoadFail", this.owner.platformName, errorCode);
        this.owner.loadFullscreen();
        // The count goes up only after the reload has been requested, and nothing in this listener
        // resets it.
        this.owner.retryCount += 1;
    }

    @Override
    public void onAdOpened() {
        Logger.info(this.owner.logTag, "Admob onAdOpened ");
        UMMobclickController.event("com_google_lib_InterstitialAd_onAdOpened", null);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdOpen", this.owner.platformName);
    }

    @Override
    public void onAdClosed() {
        Logger.info(this.owner.logTag, "onAdClosed to load");
        // Closing starts loading the next interstitial before the close reaches analytics and C++.
        this.owner.loadFullscreen();

        UMMobclickController.event("com_google_lib_InterstitialAd_onAdClosed", null);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClose", this.owner.platformName);
    }

    @Override
    public void onAdLeftApplication() {
        Logger.info(this.owner.logTag, "Admob onAdLeftApplication ");
        UMMobclickController.event("com_google_lib_InterstitialAd_onAdLeftApplication", null);
    }
}
