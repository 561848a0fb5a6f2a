/*
 * Starts an AppLovin interstitial load for its owner's zone and is run as a Runnable, so it can be
 * posted to a thread or handler. Both shown flags are reset first. When owner.fullscreenReady is
 * true, the normal fullscreen zone is loaded and the load start is reported. When it is false, the
 * high zone is loaded instead.
 */
package com.seltenix.advertisement.network;

import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;

import org.cocos2dx.lib.Cocos2dxHelper;

class AppLovinFullscreenLoadTask implements  Runnable{
    final AppLovinAds owner;

    AppLovinFullscreenLoadTask(AppLovinAds owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.info(owner.logTag,"loadAppLovin check");
        try {
            owner.fullscreenShown=false;
            owner.interstitialShown = false;

            // Nothing loads when interstitialAd is null. A zone id that is null or empty also
            // skips the load, without reporting any failure.
            if (owner.interstitialAd != null&&owner.fullscreenReady==true) {
                if(!TextUtils.isEmpty(Protocol.appLovinFullscreenZoneId)) {
                    AppLovinSdk.getInstance(Protocol.activity).getAdService().loadNextAdForZoneId(Protocol.appLovinFullscreenZoneId, owner.interstitialLoadListener);
                    // The start hook is reported only for the normal zone; high-zone loads report
                    // nothing here.
                    owner.onFullscreenLoadStart(owner.platformName);
                }
            }else if(owner.interstitialAd != null&&owner.fullscreenReady==false){
                if(!TextUtils.isEmpty(Protocol.appLovinHighFullscreenZoneId)) {
                    AppLovinSdk.getInstance(Protocol.activity).getAdService().loadNextAdForZoneId(Protocol.appLovinHighFullscreenZoneId, owner.interstitialLoadListener);
                }
            }
        }catch (  Exception ex){
            ex.printStackTrace();
            Logger.debug( "测试",ex.getMessage());
            // Because the failing branch is unknown, a failure with code -1 is sent for both the
            // normal platform name and the high zone.
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdLoadFail",owner.platformName,-1);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdLoadFail","Applovin_High",-1);
        }

    }
}
