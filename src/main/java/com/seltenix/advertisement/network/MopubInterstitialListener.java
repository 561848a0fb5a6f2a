/*
 * MoPub interstitial listener for MoPubAdNetwork: a load marks fullscreenSet, sets
 * Protocol.adsPaused and tells the game the ad arrived; a failure reports it and reloads while the
 * shared retryCount stays within maxFailures; a dismissal clears fullscreenSet and reloads at once
 * so the next ad is prepared. Shows and clicks are only logged, recorded and forwarded to the
 * game.
 */
package com.seltenix.advertisement.network;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class MopubInterstitialListener implements  MoPubInterstitial.InterstitialAdListener {

    /**
     * 处理的adapter
     */
    final MoPubAdNetwork adapter;

    /**
     * 构造函数
     * @param adapter
     */
    MopubInterstitialListener(MoPubAdNetwork adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        adapter.onBannerLoadStart(adapter.platformName);
        adapter.fullscreenSet = true;

        UMMobclickController.event("A_Mopub_FullScreenAd_OnAdReceived",
                "_requestTime_" + adapter.requestTime);

        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdReceive",
              adapter.platformName);

        // Set on every successful load and never cleared anywhere in this listener.
        Protocol.adsPaused = true;

        Logger.error(adapter.TAG,"当前id :" + interstitial.getKeywords() + " 已经加载完成了");
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        adapter.onFullscreenLoadFailed(adapter.platformName);

        Logger.error(adapter.TAG,"onFullscreenError");
        Logger.error(adapter.TAG,
                "mopub监听  插屏广告加载失败！  错误码为：" + errorCode.getIntCode());
        Logger.error(adapter.TAG,
                "mopub监听  插屏广告加载失败！  错误信息为：" + errorCode);
        Logger.error(adapter.TAG, "当前id :" + interstitial.getKeywords() + " 加载失败了");


        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdLoadFail",
               adapter.platformName, errorCode.getIntCode());

        UMMobclickController.event("A_Mopub_FullScreenAd_onAdUnavailable",
                errorCode.name() + "_requestTime_" + adapter.requestTime);
        // With maxFailures 1 and retryCount starting at 0, the first two failures reload and the
        // count reaches 2, after which failures only log; a dismissal reloads without touching
        // this counter.
        if (adapter.retryCount > adapter.maxFailures) {
            Logger.error("测试","fullscreen mopub 超过最大失败次数了");
        } else {
            adapter.reloadInterstitial(interstitial);
            adapter.retryCount++;
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

        Logger.error(adapter.TAG, "onFullscreenAdStart");
        UMMobclickController.event("A_Mopub_FullScreenAd_adDisplayed",
                null);

        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdOpen",
              adapter.platformName);

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        Logger.error(adapter.TAG,"onInterstitialClicked");

        UMMobclickController.event("A_Mopub_FullScreenAd_onAdClicked", null);

        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClicked");
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

        UMMobclickController.event("A_Mopub_FullScreenAd_onClosed",
                null);

        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClose",
               adapter.platformName);
        // Cleared before the reload so the adapter reads as not ready until onInterstitialLoaded
        // sets it again.
        adapter.fullscreenSet = false;

        adapter.reloadInterstitial(interstitial);
    }
}
