package com.seltenix.advertisement.network;

import com.google.android.gms.ads.AdListener;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Forwards AdMob interstitial callbacks to the manager's state, analytics and the native layer,
 * always tagged "Admob_Low".
 */
class AdmobLowInterstitialListener extends AdListener {
    final AdmobAdManager network;

    AdmobLowInterstitialListener(AdmobAdManager manager) {
        this.network = manager;
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        LogHelper.Logger.debug(this.network.logTag, "Admob2 received ");
        UMMobclickController.event("com_google_lib_InterstitialAd_onAdLoaded", null);
        // Set before notifying native code, so a show request triggered by the receive event
        // already sees the ad as ready.
        this.network.lowInterstitialReady = true;
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdReceive", "Admob_Low");
        Protocol.adsPaused = true;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        LogHelper.Logger.debug(this.network.logTag, "Admob2 onAdFailedToLoad to load " + String.valueOf(errorCode));
        // Retries stop only once lowRetryCount exceeds maxFailures. Starting from 0 with a max of
        // 3, four reloads happen (counts 0 to 3). Nothing here resets the count.
        if(this.network.lowRetryCount > this.network.maxFailures){
            LogHelper.Logger.error("测试", "fullscreen admob 超过最大失败次数了");
        }else{
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdLoadFail", "Admob_Low", errorCode);
            this.network.loadLowInterstitial();
            this.network.lowRetryCount++;
            UMMobclickController.event("com_google_lib_InterstitialAd_onAdFailedToLoad", String.valueOf(errorCode));
        }
    }

    @Override
    public void onAdOpened() {
        // Code to be executed when the ad is displayed.
        LogHelper.Logger.debug(this.network.logTag, "Admob2 onAdOpened ");
        UMMobclickController.event("com_google_lib_InterstitialAd_onAdOpened", null);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdOpen", "Admob_Low");
    }

    @Override
    public void onAdClosed() {
        // Code to be executed when the ad closes.
        LogHelper.Logger.debug(this.network.logTag, "onAdClosed to load");
        // Loads the next interstitial straight after close so one is ready for the next show; this
        // reload does not touch lowRetryCount.
        this.network.loadLowInterstitial();
        UMMobclickController.event("com_google_lib_InterstitialAd_onAdClosed", null);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClose", "Admob_Low");
    }

    @Override
    public void onAdLeftApplication() {
        // Code to be executed when the ad click on app.
        LogHelper.Logger.debug(this.network.logTag, "Admob onAdLeftApplication ");
        UMMobclickController.event("com_google_lib_InterstitialAd_onAdLeftApplication", null);
    }
}
