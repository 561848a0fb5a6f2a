/*
 * Handles load results for AppLovinAds' high banner and reports each one to Umeng analytics and to
 * the C++ game as "Applovin_High". A received ad sets highBannerDisplayed. A failed load asks
 * AppLovinAds to load again until highBannerRetryCount passes maxFailures. Nothing in this
 * listener resets the count.
 */
package com.seltenix.advertisement.network;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

import com.seltenix.util.LogHelper;

class AppLovinHighBannerListener implements AppLovinAdLoadListener {
    final AppLovinAds owner;

    AppLovinHighBannerListener(AppLovinAds ads) {
        owner = ads;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        LogHelper.Logger.debug(owner.logTag, "AppLovin2 BannerAd received ");
        UMMobclickController.event("Applovin_BannerAd_OnAdReceived", null);

        // Set before C++ hears of the banner, so game code reacting to the event sees it as
        // displayed.
        owner.highBannerDisplayed = true;

        Cocos2dxHelper.sendCustomEventToCpp("onBannerAdReceive", "Applovin_High");
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // Checked before any logging or event, so failures past the limit reach neither analytics
        // nor C++. With maxFailures 3, reloads happen at counts 0 to 3, four in all.
        if (owner.highBannerRetryCount > owner.maxFailures) {
            LogHelper.Logger.error("测试", "banen2 appLovin 超过最大失败次数了");
            return;
        }
        LogHelper.Logger.error(owner.logTag, "FailloadAppLovinBanner2: " + errorCode);
        Cocos2dxHelper.sendCustomEventToCpp("onBannerAdLoadFail","Applovin_High", errorCode);
        UMMobclickController.event("Applovin_BannerAd_OnAdFailedToLoad", String.valueOf(errorCode));
        // The reload is requested first and the count raised after it.
        owner.loadHighBanner();
        owner.highBannerRetryCount++;
    }
}
