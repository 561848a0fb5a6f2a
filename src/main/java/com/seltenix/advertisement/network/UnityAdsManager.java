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
    String logTag3 = UnityAdsManager.class.getName();
    String networkName3 = "Unity3d";
    boolean videoReady2 = false;
    boolean rewardedVideoReady = false;
    String adType = "rewardedVideo";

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
        // Returns the network name, not the adType field.
        return this.networkName3;
    }

    @Override
    public void initFullscreen(Activity act) {
        // The interstitial switch gates the whole start-up, including video. initVideo then checks
        // the separate video switch.
        boolean allowInterstiital = Protocol.isAdEnabled("enable_UnityAd_interstitial_ad", "enable_UnityAd_interstitial_ad");
        LogHelper.Logger.debug(this.logTag3, "enable_UnityAd_interstitial_ad : " + allowInterstiital);
        if (allowInterstiital) {
            // The init-start event is sent only when a game id is configured, but initVideo is called
            // either way.
            if (!TextUtils.isEmpty(Protocol.unityGameId)) {
                Cocos2dxHelper.sendCustomEventToCpp("onAdSdkInitStart", "Unity3d");
            }
            LogHelper.Logger.debug(this.logTag3, "startUnityFullscreen");
            initVideo(act);
            return;
        }
        LogHelper.Logger.info(this.logTag3, "not start UnityFullscreen");
    }

    @Override
    public void initVideo(Activity act) {
        boolean enableVideo = Protocol.isAdEnabled("enable_UnityAd_video_ad", "enable_UnityAd_video_ad");
        LogHelper.Logger.debug(this.logTag3, "enable_unit3d_video_ad : " + enableVideo);
        if (enableVideo) {
            LogHelper.Logger.debug(this.logTag3, "startUnityVideo");
            // UnityAds.initialize runs at most once per instance, and later calls return at once.
            // The listener must exist first because initialize receives it. The last argument is
            // the SDK test-mode flag.
            if (!this.initialized) {
                initListener();
                UnityAds.initialize(act, Protocol.unityGameId, this.listener, false);
                Cocos2dxHelper.sendCustomEventToCpp("onVideoAdInitStart", this.networkName3);
                Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", this.networkName3);
                this.initialized = true;
                return;
            }
            return;
        }
        LogHelper.Logger.info(this.logTag3, "not start UnityVideo");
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
        // isFullscreenReady and isVideoReady overwrite the shared adType field with the placement they check,
        // so it holds whichever placement ran last. Both the SDK and the local flag must report
        // ready.
        this.adType = "video";
        if (UnityAds.isReady(this.adType) && this.videoReady2) {
            LogHelper.Logger.debug(this.logTag3, "Unity video");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isVideoReady() {
        this.adType = "rewardedVideo";
        if (!UnityAds.isReady(this.adType) || !this.rewardedVideoReady) {
            LogHelper.Logger.debug(this.logTag3, "Unity video is not readt");
            return false;
        } else {
            LogHelper.Logger.debug(this.logTag3, "Unity video ready");
            return true;
        }
    }

    @Override
    public void loadFullscreen() {
        super.loadFullscreen();
        LogHelper.Logger.debug(this.logTag3, "loadUnityFullscreen wait");
        // UnityLoadTask runs after initDelay. loadVideo instead posts UnityLoadTask2 after
        // timeout.
        Protocol.runDelayed(new UnityLoadTask(this), this.initDelay);
    }

    @Override
    public void loadVideo() {
        super.loadVideo();
        LogHelper.Logger.debug(this.logTag3, "loadUnity wait");
        Protocol.runDelayed(new UnityLoadTask2(this), this.timeout);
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
        this.adType = "video";
        // showFullscreen shows the video placement and showVideo shows rewardedVideo. Both use
        // Protocol.activity rather than an activity passed in.
        UnityAds.show(Protocol.activity, this.adType);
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
        this.adType = "rewardedVideo";
        UnityAds.show(Protocol.activity, this.adType);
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
