/*
 * Turns Chartboost callbacks for rewarded videos and interstitials into state changes on the
 * shared ChartboostAds host, analytics events and native Cocos2d-x events. Both ad types follow
 * the same cycle: a cache callback marks the ad ready, and a close or a load failure clears that
 * flag and calls the host's load method again. Interstitial load failures also count retries in
 * the host's retryCount and stop reloading once it passes maxFailures. The listener keeps no state
 * of its own, so every flag and counter lives on adHost.
 */
package com.seltenix.advertisement.network;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Forwards Chartboost delegate callbacks to the owning ChartboostAds. Each callback logs, reports
 * an analytics event and forwards the event name with adHost.networkName to the Cocos2d-x side
 * through Cocos2dxHelper.
 */
class ChartboostListener extends ChartboostDelegate{
    /**
     * Host whose fields this listener reads (TAG, networkName, adUnitId, zoneId, maxFailures) and
     * writes (rewardedVideoReady, fullscreenReady, retryCount). Its load methods are called from
     * here to start the next request.
     */
    final ChartboostAds adHost;

    ChartboostListener(ChartboostAds ads) {
        adHost = ads;
    }

    /**
     * Returning true lets Chartboost show a rewarded video for every location, including a null
     * one. The location is only logged.
     */
    @Override
    public boolean shouldDisplayRewardedVideo(String location) {
        Logger.d(adHost.TAG, "shouldDisplayRewardedVideo:"+location);
        Logger.i(adHost.TAG, String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", location != null ? location : "null"));
        return true;
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        Logger.d(adHost.TAG, "didCacheRewardedVideo:"+location);
        Logger.i(adHost.TAG, String.format("DID CACHE REWARDED VIDEO: '%s'", location != null ? location : "null"));
        // This is the only place rewardedVideoReady becomes true. The load-failure and close
        // callbacks set it back to false.
        adHost.rewardedVideoReady =  true;
        // The host's onVideoLoaded hook runs before the analytics event and before the native side
        // hears onVideoAdReceive. The analytics label is built by prefixing, so an adUnitId of
        // "abc" gives "_requestTime_abc".
        adHost.onVideoLoaded(adHost.networkName);
        UMMobclickController.event("A_Chartboost_VideoAd_onAdLoaded", "_requestTime_" + adHost.adUnitId);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdReceive", adHost.networkName);
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        Logger.d(adHost.TAG,"didFailToLoadRewardedVideo++location"+location+"++errorNmae"+error.name());
        Logger.i(adHost.TAG, String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s", location != null ? location : "null", error.name()));
        // A failure named INTERNET_UNAVAILABLE_AT_SHOW is only logged. No event is sent,
        // rewardedVideoReady keeps its value and nothing is posted to the UI thread.
        if (!"INTERNET_UNAVAILABLE_AT_SHOW".equals(error.name())) {
            adHost.onVideoLoadFailed(adHost.networkName);
            UMMobclickController.event("A_Chartboost_VideoAd_onAdFailedToLoad", error.name() + "_requestTime_" + adHost.adUnitId);
            // error.ordinal() sends the position of the constant within CBImpressionError, so the
            // number the native side receives depends on the declaration order of that enum in the
            // SDK.
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdLoadFail", adHost.networkName,error.ordinal());
            // rewardedVideoReady is cleared before loadVideo runs, so the video reads as
            // unavailable from then on.
            adHost.rewardedVideoReady = false;
            adHost.loadVideo();
        }
    }

    /**
     * Only logs. The reset of rewardedVideoReady and the reload happen in didCloseRewardedVideo,
     * not here.
     */
    @Override
    public void didDismissRewardedVideo(String location) {
        Logger.d(adHost.TAG,"didDismissRewardedVideo："+location);
        Logger.i(adHost.TAG, String.format("DID DISMISS REWARDED VIDEO '%s'", location != null ? location : "null"));
    }

    @Override
    public void didCloseRewardedVideo(String location) {
        Logger.d(adHost.TAG, "didCloseRewardedVideo："+location);
        Logger.i(adHost.TAG,String.format("DID CLOSE REWARDED VIDEO '%s'",location != null ? location : "null"));
        UMMobclickController.event("A_Chartboost_VideoAd_onAdClosed",null);
        // Closing follows the same order as a load failure: clear rewardedVideoReady, tell the
        // native side, then post to the UI thread.
        adHost.rewardedVideoReady = false;
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdHidden",adHost.networkName);
        adHost.loadVideo();
    }

    @Override
    public void didClickRewardedVideo(String location) {
        Logger.d(adHost.TAG, "didClickRewardedVideo："+location);
        Logger.i(adHost.TAG,String.format("DID CLICK REWARDED VIDEO '%s'",location != null ? location : "null"));
        UMMobclickController.event("A_Chartboost_VideoAd_onAdClicked", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdClicked",adHost.networkName);
    }

    /**
     * The reward amount is only logged. The native event carries just the network name, so the
     * native side decides what to grant.
     */
    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        Logger.d(adHost.TAG, "didCompleteRewardedVideo++location:"+location+"++reward："+reward);
        Logger.i(adHost.TAG,String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", location != null ? location : "null", reward));
        UMMobclickController.event("A_Chartboost_VideoAd_onVideoCompleted",null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted",adHost.networkName);
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        Logger.d(adHost.TAG, "didDisplayRewardedVideo:"+location);
        Logger.i(adHost.TAG,String.format("DID DISPLAY REWARDED VIDEO '%s' FOR REWARD", location));
        UMMobclickController.event("A_Chartboost_VideoAd_onAdOpened",null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdDisplayed",adHost.networkName);
    }

    /**
     * Only logs. The display event to the native side goes out from didDisplayRewardedVideo
     * instead.
     */
    @Override
    public void willDisplayVideo(String location) {
        Logger.d(adHost.TAG, "willDisplayVideo:"+location);
        Logger.i(adHost.TAG,String.format("WILL DISPLAY VIDEO '%s", location));
    }

    /**
     * Both interstitial should-callbacks return true for any location, so requests and displays
     * are never vetoed by this listener.
     */
    @Override
    public boolean shouldRequestInterstitial(String location) {
        Logger.d(adHost.TAG, "shouldRequestInterstitial:"+location);
        Logger.i(adHost.TAG,"SHOULD REQUEST INTERSTITIAL '" + (location != null ? location : "null"));
        return true;
    }

    @Override
    public boolean shouldDisplayInterstitial(String location) {
        Logger.d(adHost.TAG, "shouldDisplayInterstitial:"+location);
        Logger.i(adHost.TAG, "SHOULD DISPLAY INTERSTITIAL '" + (location != null ? location : "null"));
        return true;
    }

    @Override
    public void didCacheInterstitial(String location) {
        Logger.d(adHost.TAG, "didCacheInterstitial:"+location);
        Logger.i(adHost.TAG, "DID CACHE INTERSTITIAL '" + (location != null ? location : "null"));
        adHost.onFullscreenLoaded(adHost.networkName);
        // Interstitial analytics labels use zoneId where the rewarded-video labels use adUnitId,
        // so a zoneId of "z1" gives "_requestTime_z1".
        UMMobclickController.event("A_Chartboost_FullScreenAd_onAdLoaded","_requestTime_" + adHost.zoneId);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdReceive", adHost.networkName);
        // fullscreenReady is set true only after the receive event has gone to the native side.
        adHost.fullscreenReady = true;
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        Logger.d(adHost.TAG, "didFailToLoadInterstitial++location:"+location+"++error："+error.name());
        Logger.i(adHost.TAG, "DID FAIL TO LOAD INTERSTITIAL '" + (location != null ? location :  "null") + " Error: " + error.name());

        // onFullscreenLoadFailed and the analytics event run on every failure, including those
        // after the retry limit has been passed.
        adHost.onFullscreenLoadFailed(adHost.networkName);
        UMMobclickController.event("A_Chartboost_FullScreenAd_onAdFailedToLoad", error.name() + "_requestTime_" + adHost.zoneId);
        // Retries continue while retryCount is at most maxFailures. With maxFailures 2 and a count
        // starting at 0, the failures seen at counts 0, 1 and 2 each reload. The fourth failure
        // lands here, where no native fail event is sent, fullscreenReady keeps its value and no
        // new load starts.
        if(adHost.retryCount > adHost.maxFailures){
            Logger.d("测试","fullscreen chartboots 超过最大失败次数了");
        }
        else{
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdLoadFail",adHost.networkName, error.ordinal());
            adHost.fullscreenReady = false;
            adHost.loadFullscreen();
            // The counter is raised after loadFullscreen() is called. A load that fails at once and
            // re-enters this method still sees the old count.
            adHost.retryCount++;
        }

    }

    @Override
    public void didDismissInterstitial(String location) {
        Logger.d(adHost.TAG, "didDismissInterstitial++location:"+location);
        Logger.i(adHost.TAG, "DID DISMISS INTERSTITIAL: " + (location != null ? location : "null"));
    }

    /**
     * Performs the same clear-and-reload as a failed load, but it neither checks nor raises
     * retryCount. Closing therefore requests a new interstitial even when the retry limit has been
     * passed.
     */
    @Override
    public void didCloseInterstitial(String location) {
        Logger.d(adHost.TAG, "didCloseInterstitial++location:"+location);
        Logger.i(adHost.TAG, "DID CLOSE INTERSTITIAL: " + (location != null ? location : "null"));
        UMMobclickController.event("A_Chartboost_FullScreenAd_OnAdClosed",null);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClose",adHost.networkName);
        adHost.fullscreenReady = false;
        adHost.loadFullscreen();

    }

    /**
     * A click is reported to analytics only. Unlike the rewarded-video click, no native event is
     * sent.
     */
    @Override
    public void didClickInterstitial(String location) {
        Logger.d(adHost.TAG, "didClickInterstitial++location:"+location);
        Logger.i(adHost.TAG, "DID CLICK INTERSTITIAL: " + (location != null ? location : "null"));
        UMMobclickController.event("A_Chartboost_FullScreenAd_OnAdClicked",null);
    }

    @Override
    public void didDisplayInterstitial(String location) {
        Logger.d(adHost.TAG, "didDisplayInterstitial++location:"+location);
        Logger.i(adHost.TAG, "DID DISPLAY INTERSTITIAL: " + (location != null ? location : "null"));
        UMMobclickController.event("A_Chartboost_FullScreenAd_OnAdOpened",null);
        Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdOpen",adHost.networkName);
    }

    /**
     * Only logged. No flag, analytics event or native event changes.
     */
    @Override
    public void didFailToRecordClick(String uri, CBError.CBClickError error) {
        Logger.d(adHost.TAG, "didFailToRecordClick++uri:"+uri+"++error："+error.name());
        Logger.i(adHost.TAG, "DID FAILED TO RECORD CLICK " + (uri != null ? uri : "null") + ", error: " + error.name());
    }


}
