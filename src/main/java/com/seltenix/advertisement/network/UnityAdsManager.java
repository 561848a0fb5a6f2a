package com.seltenix.advertisement.network;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Unity Ads adapter kept as one shared instance. Most BaseAd hooks are empty here.
 */
public class UnityAdsManager extends BaseAd {
    private IUnityAdsListener listener;
    String logTag = UnityAdsManager.class.getName();
    String networkName = "Unity3d";
    boolean fullscreenReady = false;
    boolean rewardedVideoReady = false;
    String placementId = "rewardedVideo";

    // Lazily created singleton instance
    private static class UnityAdsManagerHolder {
        private static final UnityAdsManager instance = new UnityAdsManager();
    }

    private UnityAdsManager() {
    }

    public static UnityAdsManager getInstance() {
        return UnityAdsManagerHolder.instance;
    }

    public void initListener() {
        this.listener = new UnityAdsListener(this);
    }

    @Override
    public String getAdType() {
        // Returns the network name, not the placementId field.
        return this.networkName;
    }

    @Override
    public void initFullscreen(Activity act) {
        // The interstitial switch gates the whole start-up, including video. initVideo then checks
        // the separate video switch.
        boolean allowInterstiital = Protocol.isAdEnabled("enable_UnityAd_interstitial_ad", "enable_UnityAd_interstitial_ad");
        LogHelper.Logger.debug(this.logTag, "enable_UnityAd_interstitial_ad : " + allowInterstiital);
        if (allowInterstiital) {
            // The init-start event is sent only when a game id is configured, but initVideo is called
            // either way.
            if (!TextUtils.isEmpty(Protocol.unityGameId)) {
                Cocos2dxHelper.sendCustomEventToCpp("onAdSdkInitStart", "Unity3d");
            }
            LogHelper.Logger.debug(this.logTag, "startUnityFullscreen");
            initVideo(act);
            return;
        }
        LogHelper.Logger.info(this.logTag, "not start UnityFullscreen");
    }

    @Override
    public void initVideo(Activity act) {
        boolean enableVideo = Protocol.isAdEnabled("enable_UnityAd_video_ad", "enable_UnityAd_video_ad");
        LogHelper.Logger.debug(this.logTag, "enable_unit3d_video_ad : " + enableVideo);
        if (enableVideo) {
            LogHelper.Logger.debug(this.logTag, "startUnityVideo");
            // UnityAds.initialize runs at most once per instance, and later calls return at once.
            // The listener must exist first because initialize receives it. The last argument is
            // the SDK test-mode flag.
            if (!this.initialized) {
                initListener();
                UnityAds.initialize(act, Protocol.unityGameId, this.listener, false);
                Cocos2dxHelper.sendCustomEventToCpp("onVideoAdInitStart", this.networkName);
                Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", this.networkName);
                this.initialized = true;
                return;
            }
            return;
        }
        LogHelper.Logger.info(this.logTag, "not start UnityVideo");
    }

    @Override
    public void initBanner(final Activity act) {
    }

    @Override
    public void addBannerView(RelativeLayout rlContentLayout, RelativeLayout.LayoutParams rp) {
    }

    @Override
    public boolean isBannerReady() {
        return false;
    }

    @Override
    public boolean isFullscreenReady() {
        // isFullscreenReady and isVideoReady overwrite the shared placementId field with the placement they
        // check, so it holds whichever placement ran last. Both the SDK and the local flag must
        // report ready.
        this.placementId = "video";
        if (UnityAds.isReady(this.placementId) && this.fullscreenReady) {
            LogHelper.Logger.debug(this.logTag, "Unity video");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isVideoReady() {
        this.placementId = "rewardedVideo";
        if (!UnityAds.isReady(this.placementId) || !this.rewardedVideoReady) {
            LogHelper.Logger.debug(this.logTag, "Unity video is not readt");
            return false;
        } else {
            LogHelper.Logger.debug(this.logTag, "Unity video ready");
            return true;
        }
    }

    @Override
    public void loadFullscreen() {
        super.loadFullscreen();
        LogHelper.Logger.debug(this.logTag, "loadUnityFullscreen wait");
        // UnityFullscreenLoadTask runs after initDelay. loadVideo instead posts
        // UnityVideoLoadTask after timeout.
        Protocol.runDelayed(new UnityFullscreenLoadTask(this), this.initDelay);
    }

    @Override
    public void loadVideo() {
        super.loadVideo();
        LogHelper.Logger.debug(this.logTag, "loadUnity wait");
        Protocol.runDelayed(new UnityVideoLoadTask(this), this.timeout);
    }

    @Override
    public void loadBanner() {
    }

    @Override
    public void hideBanner() {
    }

    @Override
    public void relayoutBannerView(RelativeLayout rlContentLayout, RelativeLayout.LayoutParams rp) {
    }

    @Override
    public void releaseAds() {
    }

    @Override
    public void showFullscreen() {
        this.placementId = "video";
        // showFullscreen shows the video placement and showVideo shows rewardedVideo. Both use
        // Protocol.activity rather than an activity passed in.
        UnityAds.show(Protocol.activity, this.placementId);
    }

    @Override
    public Object getBannerView() {
        return null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void prepareAd() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void showVideo() {
        this.placementId = "rewardedVideo";
        UnityAds.show(Protocol.activity, this.placementId);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void showBanner() {
        // Calls the base loadBanner, because this class's own override does nothing.
        super.loadBanner();
    }

    @Override
    public void onPause() {
    }
}
