/*
 * Handles AppLovin fullscreen load results for AppLovinAds. A received ad is stored on the owner
 * and announced, tagged by whether it came from the high zone. A failure is reported and retried
 * through owner.loadFullscreen until retryCount exceeds maxFailures.
 */
package com.seltenix.advertisement.network;

import android.text.TextUtils;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class AppLovinLoadListener implements AppLovinAdLoadListener {
    final AppLovinAds owner;

    AppLovinLoadListener(AppLovinAds ads) {
        super();

        this.owner = ads;
    }

    public void adReceived(AppLovinAd ad) {
        LogHelper.Logger.debug(this.owner.logTag, "AppLovin FullScreenAd received ");
        this.owner.fullscreenAd = ad;
        // High-zone ads set interstitialShown and skip onFullscreenLoaded, while other ads set
        // fullscreenShown. Both paths set Protocol.adsPaused.
        if(ad.getZoneId().equals(Protocol.appLovinHighFullscreenZoneId)) {
            this.owner.interstitialShown = true;
            Protocol.adsPaused = true;
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdReceive", "Applovin_High");
            UMMobclickController.event("Applovin_FullScreenAd_OnAdReceived", null);
            return;
        }

        this.owner.onFullscreenLoaded(this.owner.platformName);
        UMMobclickController.event("Applovin_FullScreenAd_OnAdReceived", "_requestTime_" + this.owner.zoneId);
        this.owner.fullscreenShown = true;
        Protocol.adsPaused = true;
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdReceive", this.owner.platformName);
    }

    /**
     * fullscreenReady only decides whether onFullscreenLoadFailed runs and whether the event
     * carries the request time.
     */
    public void failedToReceiveAd(int errorCode) {
        if(this.owner.fullscreenReady) {
            this.owner.onFullscreenLoadFailed(this.owner.platformName);
            UMMobclickController.event("Applovin_FullScreenAd_OnAdFailedToLoad", String.valueOf(errorCode) + "_requestTime_" + this.owner.zoneId);
        }
        else {
            UMMobclickController.event("Applovin_FullScreenAd_OnAdFailedToLoad", String.valueOf(errorCode));
        }

        LogHelper.Logger.info(this.owner.logTag, "FailloadAppLovin d to load : " + errorCode);
        // The cap is checked before the count is incremented. With maxFailures 3, reloads happen
        // at counts 0 through 3, four in all, and the fifth failure stops here without sending the
        // fail events.
        if(this.owner.retryCount > this.owner.maxFailures) {
            LogHelper.Logger.info("测试", "fullscreen appLovin 超过最大失败次数了");
            return;
        }

        // Both tags get a fail event, whichever zone failed.
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdLoadFail", this.owner.platformName, errorCode);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdLoadFail", "Applovin_High", errorCode);
        this.owner.loadFullscreen();
        ++this.owner.retryCount;
        if(TextUtils.isEmpty(Protocol.appLovinHighFullscreenZoneId)) {
            return;
        }

        // Flipping fullscreenReady when a high zone is set makes consecutive failures alternate
        // between the branch that calls onFullscreenLoadFailed and the branch that does not.
        this.owner.fullscreenReady = true ^ this.owner.fullscreenReady;
    }
}
