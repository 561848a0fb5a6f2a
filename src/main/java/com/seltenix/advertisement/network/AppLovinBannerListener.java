/*
 * Handles AppLovin banner load results for its AppLovinAds owner. A received ad is reported to the
 * owner, Umeng and the C++ side, and sets bannerDisplayed. A failure is reported to the owner and
 * Umeng. Until the owner's failure counter passes maxFailures, a failure is also sent to C++ and
 * followed by another loadBanner call.
 */
package com.seltenix.advertisement.network;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class AppLovinBannerListener implements AppLovinAdLoadListener{
    final AppLovinAds owner;

    AppLovinBannerListener(AppLovinAds owner) {
        this.owner = owner;
    }

    @Override//获取到广告受到的回调
    public void adReceived(AppLovinAd appLovinAd) {
        owner.onBannerLoaded(owner.platformName);
        Logger.info(owner.logTag,"AppLovin BannerAd received ");
        UMMobclickController.event("Applovin_BannerAd_OnAdReceived", owner.requestTimeKey + owner.requestTime);
        owner.bannerDisplayed = true;

        Cocos2dxHelper.sendCustomEventToCpp("onBannerAdReceive",owner.platformName);
    }

    @Override//加载失败的回调
    public void failedToReceiveAd(int i) {
    	owner.onBannerLoadFailed(owner.platformName);
        UMMobclickController.event("Applovin_BannerAd_OnAdFailedToLoad",String.valueOf(i)+ owner.requestTimeKey + owner.requestTime);
        // Past the limit, the C++ fail event is not sent either. With maxFailures 3, retries
        // happen at counts 0 through 3.
        if (owner.failures > owner.maxFailures) {
            Logger.debug( "测试" , "banenr appLovin 超过最大失败次数了");
        } else {
            Logger.debug( owner.logTag , "FailloadAppLovinBanner: " + i);
            Cocos2dxHelper.sendCustomEventToCpp("onBannerAdLoadFail",owner.platformName,i);//加载失败调用方法
            owner.loadBanner();//加载失败后重新加载
            owner.failures ++;
        }
    }
}
