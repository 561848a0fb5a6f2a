/*
 * Click callback for AppLovin fullscreen ads; the AppLovinAds reference is kept only to read its
 * logTag for logging.
 */
package com.seltenix.advertisement.network;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

/**
 * Click only logs and records analytics; no ad state changes.
 */
class AppLovinFullscreenClickListener implements AppLovinAdClickListener {
    final AppLovinAds network;

    AppLovinFullscreenClickListener(AppLovinAds ads) {
        this.network = ads;
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        LogHelper.Logger.debug(network.logTag, "AppLovin adClicked ");
        // Sent with no parameters, so analytics counts clicks but cannot tell ads apart.
        UMMobclickController.event("Applovin_FullScreenAd_OnAdClicked", null);
    }
}
