/*
 * Forwards Facebook rewarded-video callbacks from the owning FacebookAds to logging, analytics and
 * the C++ side. A load sets owner.videoReady. An error and a close each call owner.loadVideo, so a
 * new request follows every failure with no retry limit, unlike the interstitial listeners that
 * stop after maxFailures. Completion sends onVideoCompleted, the same untagged event the AppLovin
 * reward listener sends, so C++ receives completions from both networks through one event name.
 */
package com.seltenix.advertisement.network;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Handles rewarded-video callbacks for the Facebook network. Every event except completion is
 * tagged with networkName for the C++ side.
 */
class FacebookRewardedVideoListener implements RewardedVideoAdListener{
    final FacebookAds owner;

    FacebookRewardedVideoListener(FacebookAds owner) {
        this.owner = owner;
    }
    @Override
    public void onRewardedVideoCompleted() {
        Logger.debug(this.owner.TAG,"onRewardedVideoCompleted");
        Logger.info(this.owner.TAG,"facebook onVideoCompleted ");
        UMMobclickController.event("A_Facebook_VideoAd_onVideoCompleted", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        this.owner.onFullscreenLoadStart(this.owner.networkName);
        Logger.info(this.owner.TAG,"facebook onVideoFail code:" + adError.getErrorCode());
        UMMobclickController.event("A_Facebook_VideoAd_onAdFailedToLoad",String.valueOf(adError.getErrorCode()) + "_requestTime_" + String.valueOf(this.owner.requestTime));
        Logger.debug(this.owner.TAG,"onFailedReceiveFacebookVideo");
        // Unlike the Mintegral listener, which always sends 0, this forwards the network's own
        // error code as the third argument.
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdLoadFail",this.owner.networkName,adError.getErrorCode());
        // A failed load and a closed video both end in loadVideo, which loads the video again.
        this.owner.loadVideo();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.owner.onBannerLoadStart(this.owner.networkName);
        Logger.info(this.owner.TAG,"facebook video recevive code");
        // videoReady is only set here; nothing in this listener clears it, even on error or close.
        this.owner.videoReady = true;
        UMMobclickController.event("A_Facebook_VideoAd_onAdLoad", "_requestTime_" + this.owner.requestTime);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdReceive",this.owner.networkName);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Logger.info(this.owner.TAG, "facebook video onClick");
        UMMobclickController.event("A_Facebook_VideoAd_onAdLeftApplication", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdClicked",this.owner.networkName);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Logger.verbose(this.owner.TAG,"Rewarded video ad impression logged!");
        // The impression callback, not onAdLoaded, is what sends onVideoAdDisplayed, and its
        // analytics payload is an empty string rather than null.
        UMMobclickController.event("A_Facebook_VideoAd_onAdStarted", "");
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdDisplayed",this.owner.networkName);
    }

    @Override
    public void onRewardedVideoClosed() {
        UMMobclickController.event("A_Facebook_VideoAd_onVideoClosed", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdHidden",this.owner.networkName);
        // The close is reported before the reload is requested, the reverse of the order in the
        // AppLovin video listener.
        this.owner.loadVideo();
    }
}
