/*
 * Receives the Facebook interstitial SDK callbacks for one FacebookAds owner and passes each one
 * on to the log, a UMMobclickController analytics event and the cocos2d-x C++ side, tagged with
 * owner.networkName. Load results also go to the owner through onFullscreenLoaded or
 * onFullscreenLoadFailed. A dismissal asks for the next interstitial at once. Load errors share
 * the owner's retryCount and maxFailures to decide whether to reload.
 */
package com.seltenix.advertisement.network;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Relays Facebook interstitial callbacks to analytics, the owning ad and C++ under networkName.
 */
class FacebookInterstitialListener implements InterstitialAdListener {
    final FacebookAds owner;

    FacebookInterstitialListener(FacebookAds owner){this.owner = owner;}
    @Override
    public void onInterstitialDisplayed(Ad ad) {
        LogHelper.info(owner.TAG, "Facebook adDisplayed ");
        UMMobclickController.event("Facebook_InterstitialAd_adDisplayed",null);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdOpen",owner.networkName);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        LogHelper.error(owner.TAG, "Facebook onClosed");
        UMMobclickController.event("Facebook_InterstitialAd_onClosed",null);
        // The next interstitial is requested as soon as this one closes, before C++ hears of the
        // close.
        owner.loadFullscreen();
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClose",owner.networkName);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The owner hears of the failure first, even when the retry budget below is already spent.
        owner.onFullscreenLoadFailed(owner.networkName);
        UMMobclickController.event("Facebook_InterstitialAd_onError", String.valueOf(error.getErrorCode()) + "_requestTime_" + owner.requestTime);
        LogHelper.info(owner.TAG, "Facebook onAdFailedToLoad to load,ErrorCode: " + String.valueOf(error.getErrorCode()));
        LogHelper.info(owner.TAG, "Facebook onAdFailedToLoad to load,ErrorMessage:" + error.getErrorMessage());
        // Retries call loadFullscreen at once, with no delay, while retryCount is at most maxFailures.
        // Starting from 0 with maxFailures 2, that gives 3 retries.
        if (owner.retryCount > owner.maxFailures) {
            LogHelper.error("测试","fullscreen facebook 超过最大失败次数了");
        } else {
            // C++ gets the fail event only when a retry follows; past the limit the failure is
            // only logged.
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdLoadFail",owner.networkName, error.getErrorCode());
            owner.loadFullscreen();
            owner.retryCount++;
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.onFullscreenLoaded(owner.networkName);
        LogHelper.info(owner.TAG, "Facebook onAdLoaded ");
        UMMobclickController.event("Facebook_InterstitialAd_onAdLoaded", "_requestTime_" + owner.requestTime);
        // The readiness flag is set after the owner and analytics are told, and before C++ gets
        // onFullscreenAdReceive.
        owner.interstitialReady = true;
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdReceive",owner.networkName);
        // Every successful load sets the class-wide Protocol.adsPaused flag, shared with the other
        // networks.
        Protocol.adsPaused = true;
    }

    @Override
    public void onAdClicked(Ad ad) {
        UMMobclickController.event("Facebook_InterstitialAd_onAdClicked",null);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        LogHelper.info(owner.TAG, "Facebook onLoggingImpression received ");
    }
}
