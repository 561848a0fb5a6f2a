/*
 * Handles Facebook Audience Network banner callbacks for the FacebookAds owner. Failures retry
 * loadBanner up to a cap, and a successful load marks the banner loaded and shows it if a show was
 * already requested. Events go to owner hooks, Umeng analytics and the Cocos2d-x C++ side.
 */
package com.seltenix.advertisement.network;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.seltenix.advertisement.BannerAd;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class FacebookBannerListener implements AdListener {

    final FacebookAds owner;

    FacebookBannerListener(FacebookAds owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The failure hook and analytics run before the cap check, so they fire even after retries
        // stop. With maxFailures 2, counts 0, 1 and 2 each reload and then step failures, giving
        // three retries; at count 3 retrying stops.
        owner.onBannerLoadFailed(owner.networkName);
        UMMobclickController.event("Facebook_BannerAd_OnAdFailedToLoad", adError.getErrorCode() + "_requestTime_" + owner.requestTime);
        if (owner.failures > owner.maxFailures) {
            Logger.debug("测试", "banenr facebook 超过最大失败次数了");
        } else {
            Logger.debug(owner.TAG, "facebook监听  横幅广告加载失败！  错误码为：" + adError.getErrorCode());
            Logger.debug(owner.TAG, "facebook监听  横幅广告加载失败！  错误信息为：" + adError.getErrorMessage());
            Cocos2dxHelper.sendCustomEventToCpp("onBannerAdLoadFail", owner.networkName, adError.getErrorCode());
            owner.loadBanner();
            owner.failures++;
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.onBannerLoaded(owner.networkName);
        Logger.info(owner.TAG, "Facebook BannerAd received ");
        UMMobclickController.event("Facebook_BannerAd_OnAdReceived", "_requestTime_" + owner.requestTime);
        Cocos2dxHelper.sendCustomEventToCpp("onBannerAdReceive", owner.networkName);
        // bannerLoaded is a static field, shared by all FacebookAds instances. A show requested
        // before loading finished is carried out here, unless BannerAd reports that a banner is
        // already shown.
        FacebookAds.bannerLoaded = true;
        if (BannerAd.showRequested == true && BannerAd.bannerShown != true) {
            owner.showBanner();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        UMMobclickController.event("Facebook_BannerAd_OnAdClicked", null);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Logger.info(owner.TAG, "Facebook onLoggingImpression received ");
    }
}
