/*
 * Relays AppLovin fullscreen display and hide callbacks to analytics and to the Cocos2d-x side.
 * The source is named "Applovin_High" when the ad's zone equals
 * Protocol.appLovinHighFullscreenZoneId, and the owner's platformName otherwise.
 */
package com.seltenix.advertisement.network;

import android.text.TextUtils;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class AppLovinDisplayListener implements AppLovinAdDisplayListener {
    final AppLovinAds owner;

    AppLovinDisplayListener(AppLovinAds ads) {
        super();

        this.owner = ads;
    }

    public void adDisplayed(AppLovinAd ad) {
        LogHelper.Logger.info(this.owner.logTag, "AppLovin adDisplayed ");
        UMMobclickController.event("AppLovinAd_onDisplay", null);
        if(ad.getZoneId().equals(Protocol.appLovinHighFullscreenZoneId)) {
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdOpen", "Applovin_High");
            return;
        }

        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdOpen", this.owner.platformName);
    }

    public void adHidden(AppLovinAd ad) {
        LogHelper.Logger.info(this.owner.logTag, "AppLovin adHidden  to load:");
        UMMobclickController.event("AppLovinAd_onClosed", null);
        // On every hide, a new fullscreen load is requested before the close event is sent.
        this.owner.loadFullscreen();

        if(ad.getZoneId().equals(Protocol.appLovinHighFullscreenZoneId)) {
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClose", "Applovin_High");
        }
        else {
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClose", this.owner.platformName);
        }

        if(TextUtils.isEmpty(Protocol.appLovinHighFullscreenZoneId)) {
            return;
        }

        // true ^ x negates x, so with a high zone configured each hide flips fullscreenReady, for
        // example from false to true; with none set, the flag is left alone.
        this.owner.fullscreenReady = true ^ this.owner.fullscreenReady;
    }
}
