/*
 * Receives MoPub rewarded-video callbacks for a MoPubAdNetwork and relays each one to analytics
 * through UMMobclickController and to the Cocos2d-x C++ side through sendCustomEventToCpp, mostly
 * tagged with the network's platformName. Load failure, playback error and close each pass the
 * same ad unit id back to loadAdByKey. A successful load sets bannerSet only when
 * MoPubRewardedVideos confirms a video for that unit.
 */
package com.seltenix.advertisement.network;

import android.support.annotation.NonNull;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import java.util.Set;

import org.cocos2dx.lib.Cocos2dxHelper;

class MoPubVideoListener implements MoPubRewardedVideoListener {
    final MoPubAdNetwork videoAd;

    MoPubVideoListener(MoPubAdNetwork moPubAdNetwork) {
        this.videoAd = moPubAdNetwork;
    }

    @Override
    public void onRewardedVideoLoadSuccess(String adUnitId) {
        this.videoAd.onBannerLoadStart(this.videoAd.platformName);
        // The event value embeds requestTime, so each load report can be matched to its request.
        UMMobclickController.event("A_Mopub_VideoAd_onAdLoaded", "_requestTime_" + this.videoAd.requestTime);
        Logger.d(this.videoAd.TAG, "onLoad " + adUnitId);
        try {
            // The load callback alone does not set bannerSet; this check must pass, and any
            // exception is logged, leaving bannerSet unchanged and sending nothing to C++.
            if (MoPubRewardedVideos.hasRewardedVideo(adUnitId)) {
                this.videoAd.bannerSet = true;
                Cocos2dxHelper.sendCustomEventToCpp("onVideoAdReceive", this.videoAd.platformName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.videoAd.TAG, e.getMessage());
        }
    }

    @Override
    public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
        this.videoAd.onFullscreenLoadStart(this.videoAd.platformName);
        Logger.d(this.videoAd.TAG, "onError");
        // Prefixing errorCode.name() lets analytics group failures by MoPub error, while C++ gets
        // the numeric code.
        UMMobclickController.event("A_Mopub_VideoAd_onAdUnavailable", errorCode.name() + "_requestTime_" + this.videoAd.requestTime);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdLoadFail", this.videoAd.platformName, errorCode.getIntCode());
        // The reload runs only after C++ has been told of the failure.
        this.videoAd.loadAdByKey(adUnitId);
    }

    @Override
    public void onRewardedVideoStarted(String adUnitId) {
        Logger.d(this.videoAd.TAG, "onAdStart");
        UMMobclickController.event("A_Mopub_VideoAd_onAdOpened", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdDisplayed", this.videoAd.platformName);
    }

    @Override
    public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
        Logger.d(this.videoAd.TAG, "onAdPlayEroor");
        UMMobclickController.event("A_Mopub_VideoAd_onAdShowToFail", "" + errorCode.getIntCode());
        // Every playback error reaches C++ under this one event name, whatever the errorCode; only
        // analytics receives the code.
        Cocos2dxHelper.sendCustomEventToCpp("OnShowVideoFailByLowMemorry");
        Logger.d(this.videoAd.TAG, this.videoAd.platformName + " show Video fail");
        this.videoAd.loadAdByKey(adUnitId);
    }

    @Override
    public void onRewardedVideoClicked(@NonNull String adUnitId) {
        Logger.d(this.videoAd.TAG, "onRewardedVideoClicked");
        UMMobclickController.event("A_Mopub_VideoAd_onVideoClicked", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdClicked", this.videoAd.platformName);
    }

    @Override
    public void onRewardedVideoClosed(String adUnitId) {
        UMMobclickController.event("A_Mopub_VideoAd_onAdClosed", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoAdHidden", this.videoAd.platformName);
        // Reloading on close prepares the next video for this unit.
        this.videoAd.loadAdByKey(adUnitId);
    }

    @Override
    public void onRewardedVideoCompleted(Set<String> set, MoPubReward moPubReward) {
        Logger.d(this.videoAd.TAG, "onRewardedVideoCompleted");
        UMMobclickController.event("A_Mopub_VideoAd_onVideoCompleted", null);
        // Sent without platformName or any reward details from moPubReward.
        Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted");
    }
}
