/*
 * Display callback for the high AppLovin banner: a display marks it on the shared AppLovinAds and
 * may show it at once, while a hide is only recorded in analytics.
 */
package com.seltenix.advertisement.network;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.seltenix.advertisement.BannerAd;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

class AppLovinHighBannerDisplayListener implements AppLovinAdDisplayListener {
    final AppLovinAds owner;

    AppLovinHighBannerDisplayListener(AppLovinAds owner) {
        this.owner = owner;
    }
    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        UMMobclickController.event("AppLovinBanner_onDisplay",null);
        Logger.info(this.owner.logTag, "ApplovinBanner Displayed: ");
        // Set before the check, so the flag is true even when the banner is not shown now.
        this.owner.highBannerDisplayed = true;
        // showHighBanner runs only when a banner was requested, has not been hidden, and
        // Protocol.isAllowAdTime() holds. highBannerDisplayed is set in every case.
        if (BannerAd.showRequested == true
                && BannerAd.bannerShown != true
                && Protocol.isAllowAdTime()) {
            this.owner.showHighBanner();
        }

    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        // Hiding leaves highBannerDisplayed true and sends no event to C++.
        UMMobclickController.event("Applovin_BannerAd_OnAdClosed", null);
    }
}
