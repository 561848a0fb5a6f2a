/*
 * Interstitial callbacks for an IronSourceAd owner. Ready sets fullscreenReady, reports to
 * analytics and cocos2d-x, and sets Protocol.adsPaused. A load failure reports and reloads while
 * retryCount stays within maxFailures, and closing an ad starts the next load at once. Open, show
 * and click events are only tracked and logged.
 */
package com.seltenix.advertisement.network;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class IronSourceFullscreenListener implements InterstitialListener {
    final IronSourceAd owner;

    IronSourceFullscreenListener(IronSourceAd owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialAdReady() {
        this.owner.onFullscreenLoaded(this.owner.networkName);
        Logger.info(this.owner.logTag, "IronSource FullScreenAd received ");
        UMMobclickController.event("A_ironSource_FullScreenAd_OnAdReceived", "_requestTime_" + this.owner.zoneId);
        this.owner.fullscreenReady = true;
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdReceive", this.owner.networkName);
        // adsPaused is set to true on each ready callback; nothing in this listener clears it.
        Protocol.adsPaused = true;
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        try {
            this.owner.onFullscreenLoadFailed(this.owner.networkName);
            UMMobclickController.event("A_ironSource_FullScreenAd_onError", ironSourceError.getErrorCode() + "_requestTime_" + this.owner.zoneId);
            // Unlike the banner listener, the count is raised before loadFullscreen is called, so
            // a load that throws still counts. For example, with retryCount starting at 0 and
            // maxFailures 3, failures at counts 0 through 3 each reload, four in all, and the
            // fifth failure returns.
            if (this.owner.retryCount > this.owner.maxFailures) {
                Logger.error("测试", "fullscreen ironsource 超过最大失败次数了");
                // This return also skips the failure log after the try block.
                return;
            }
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdLoadFail", this.owner.networkName, ironSourceError.getErrorCode());
            this.owner.retryCount++;
            this.owner.loadFullscreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a reload or a caught exception, but not after the over-limit return.
        Logger.info(this.owner.logTag, "IronSource onAdFailedToLoad to load " + ironSourceError.getErrorCode());
    }

    @Override
    public void onInterstitialAdOpened() {
        Logger.info(this.owner.logTag, "IronSource onAdOpened ");
        UMMobclickController.event("A_ironSource_FullScreenAd_adDisplayed", null);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdOpen", this.owner.networkName);
    }

    @Override
    public void onInterstitialAdClosed() {
        Logger.info(this.owner.logTag, "onIronSourceClosed to load");
        // The next load starts before the close is reported to analytics and cocos2d-x. retryCount
        // is not touched here.
        this.owner.loadFullscreen();
        UMMobclickController.event("A_ironSource_FullScreenAd_onClosed", null);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClose", this.owner.networkName);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        UMMobclickController.event("A_ironSource_FullScreenAd_onInterstitialAdShowSucceeded", null);
        Logger.info(this.owner.logTag, "onIronSourceClosed to onInterstitialAdShowSucceeded");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        Logger.info(this.owner.logTag, "onIronSourceClosed to onInterstitialAdShowFailed");
        // A show failure neither reloads nor clears fullscreenReady.
        UMMobclickController.event("A_ironSource_FullScreenAd_onInterstitialAdShowFailed", null);
    }

    @Override
    public void onInterstitialAdClicked() {
        Logger.info(this.owner.logTag, "IronSource onAdLeftApplication ");
        UMMobclickController.event("A_ironSource_FullScreenAd_onAdClicked", null);
    }
}
