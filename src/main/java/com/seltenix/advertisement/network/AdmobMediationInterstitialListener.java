/*
 * Relays AdMob interstitial callbacks to the C++ side of a Cocos2d-x game, logging each one and
 * sending an analytics event. All state lives in static AdmobManager fields: fullscreenReady is
 * set on load and on open, and failCount limits how many times a failed load is retried. A close
 * immediately starts loading the next interstitial through AdmobManager.loadFullscreen, so one ad
 * is always requested after another is dismissed.
 */
package com.seltenix.advertisement.network;

import com.google.android.gms.ads.AdListener;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

final class AdmobMediationInterstitialListener extends AdListener {
    @Override
    public void onAdLoaded() {
        Logger.info(AdmobManager.tag, "AdmobMediation received ");
        UMMobclickController.event("I_AdmobMediation_lib_InterstitialAd_onAdLoaded", null);
        AdmobManager.fullscreenReady = true;
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdReceive",AdmobManager.platformName);
    }

    @Override
    public void onAdFailedToLoad(int code) {
        Logger.info(AdmobManager.tag, "AdmobMediation onAdFailedToLoad to load " + code);
        // Retries while failCount is at most maxFailCount; with maxFailCount 3, failures seen at
        // counts 0 to 3 each reload, giving four retries, and later failures are neither reported
        // to C++ nor retried.
        if ( AdmobManager.failCount <= AdmobManager.maxFailCount) {
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdLoadFail",AdmobManager.platformName,code);
            // failCount is only increased after the reload call, so the check above sees the count
            // from before this retry.
            AdmobManager.loadFullscreen();
            AdmobManager.failCount++;
            UMMobclickController.event("I_AdmobMediation_lib_InterstitialAd_onAdFailedToLoad", String.valueOf(code));
        }
    }

    @Override
    public void onAdOpened() {
        Logger.info(AdmobManager.tag, "Admob onAdOpened ");
        AdmobManager.fullscreenReady = true;
        UMMobclickController.event("I_AdmobMediation_lib_InterstitialAd_onAdOpened", null);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdOpen",AdmobManager.platformName);
    }

    @Override
    public void onAdClosed() {
        Logger.info(AdmobManager.tag, "onAdClosed to load");
        UMMobclickController.event("I_AdmobMediation_lib_InterstitialAd_onAdClosed", null);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClose",AdmobManager.platformName);
        // Reloading here keeps a new interstitial pending for the next show request.
        AdmobManager.loadFullscreen();
    }

    @Override
    public void onAdLeftApplication() {
        Logger.info(AdmobManager.tag, "Admob onAdLeftApplication ");
        UMMobclickController.event("I_AdmobMediation_lib_InterstitialAd_onAdLeftApplication", null);
    }

}
