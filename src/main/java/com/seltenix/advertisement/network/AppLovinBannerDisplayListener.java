/*
 * Records AppLovin banner display events: a display logs, sends an analytics event and marks the
 * owner's banner as displayed, while hiding only sends an analytics event.
 */
package com.seltenix.advertisement.network;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

class AppLovinBannerDisplayListener implements AppLovinAdDisplayListener {
    final AppLovinAds owner;

    AppLovinBannerDisplayListener(AppLovinAds appLovinAds) {
        this.owner = appLovinAds;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        UMMobclickController.event("AppLovinBanner_onDisplay", null);
        Logger.info(owner.logTag, "ApplovinBanner Displayed: ");
        // isBannerReady reads this flag. loadBanner resets it before each reload.
        owner.bannerDisplayed = true;
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        // Hiding does not clear bannerDisplayed and sends nothing to the C++ side.
        UMMobclickController.event("Applovin_BannerAd_OnAdClosed", null);
    }
}
