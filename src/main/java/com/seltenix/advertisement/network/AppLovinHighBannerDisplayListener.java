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
        Logger.info(this.owner.logTag2, "ApplovinBanner Displayed: ");
        this.owner.banner2Displayed = true;
        // showBanner2 runs only when a banner was requested, has not been hidden, and
        // Protocol.isAllowAdTime() holds. banner2Displayed is set in every case.
        if (BannerAd.initRequested == true
                && BannerAd.hideRequested != true
                && Protocol.isAllowAdTime()) {
            this.owner.showBanner2();
        }

    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        UMMobclickController.event("Applovin_BannerAd_OnAdClosed", null);
    }
}
