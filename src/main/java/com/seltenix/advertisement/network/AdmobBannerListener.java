/*
 * Passes AdMob banner ad events from the Google Mobile Ads SDK to the owning AdmobAdManager, to
 * Umeng analytics and to the Cocos2d-x C++ side. A successful load marks the owner's banner as
 * loaded and may show it at once. A failed load asks the owner for another banner until the
 * owner's failure counter passes maxFailures. Open, close and leave-application events are only
 * recorded as analytics events.
 */
package com.seltenix.advertisement.network;

import com.google.android.gms.ads.AdListener;
import com.seltenix.advertisement.BannerAd;
import com.seltenix.advertisement.Protocol;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

import com.seltenix.util.LogHelper;

class AdmobBannerListener extends AdListener {
    final AdmobAdManager owner;

    AdmobBannerListener(AdmobAdManager ads) {
        owner = ads;
    }

    @Override
    public void onAdLoaded() {
        owner.onBannerLoaded(owner.platformName);
        UMMobclickController.event("Admob_BannerAd_OnAdLoaded","_requestTime_" + owner.requestTime);
        // The flag is set after the owner's callback and the analytics event, but before the C++
        // notification and the possible showBanner call.
        owner.bannerLoaded = true;
        Cocos2dxHelper.sendCustomEventToCpp("onBannerAdReceive", owner.platformName);
        // showBanner runs only when init was requested, hide was not, and the current time allows
        // ads.
        if (true == BannerAd.showRequested &&
                true != BannerAd.bannerShown &&
                Protocol.isAllowAdTime())
        {
            // Here showBanner runs only after bannerLoaded has been set true above.
            owner.showBanner();
        }
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        owner.onBannerLoadFailed(owner.platformName);
        LogHelper.Logger.error(owner.logTag, "admob监听  横幅广告加载失败！  错误信息为：" + errorCode);
        UMMobclickController.event("Admob_BannerAd_OnAdFailedToLoad", String.valueOf(errorCode)+"_requestTime_" + owner.requestTime);
        Cocos2dxHelper.sendCustomEventToCpp("onBannerAdLoadFail",owner.platformName, errorCode);
        // The counter grows after scheduling, so with maxFailures 3 reloads are scheduled at
        // counts 0 to 3, four in all.
        if (owner.failures > owner.maxFailures) {
            LogHelper.Logger.error(owner.logTag, "banenr admob 超过最大失败次数了");
            return;
        }

        // The reload is requested before failures grows, so the check above always sees the count
        // from before this attempt.
        owner.loadBanner();
        owner.failures ++;
    }

    @Override
    public void onAdOpened() {
        UMMobclickController.event("Admob_BannerAd_OnAdOpened", null);
    }

    @Override
    public void onAdClosed() {
        UMMobclickController.event("Admob_BannerAd_OnAdClosed", null);
    }

    @Override
    public void onAdLeftApplication() {
        // Leaving the application is recorded under the clicked event name.
        UMMobclickController.event("Admob_BannerAd_OnAdClicked", null);
    }
}
