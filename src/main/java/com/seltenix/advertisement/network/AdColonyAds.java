/*
 * Adapts the AdColony SDK to the shared ad interface of BaseAd as a single, lazily created
 * instance. initFullscreen, which initVideo and initBanner also call, resolves the app ID,
 * configures the SDK once and registers the reward listener. Loads are then scheduled as delayed
 * runnables that receive this instance, and the listeners built in the constructor hold it too.
 * showFullscreen and showVideo play an ad only when its ready flag is set and its interstitial
 * object exists. Banner and lifecycle hooks are left empty, so banners never report ready.
 */
package com.seltenix.advertisement.network;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyRewardListener;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AdColonyAds extends BaseAd {
    /**
     * Holder idiom: the JVM loads this class, and so builds the instance, only on the first
     * getInstance call. Class initialization makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        private static final AdColonyAds instance;

        static {
            instance = new AdColonyAds();
        }

        private SingletonHolder() {
            super();
        }
    }

    /**
     * This field is static and shared, and every initFullscreen call overwrites it.
     */
    public static String appId = "";
    /**
     * Resource ID of the adcolony_app_id string; getIdentifier yields 0 when the resource is
     * absent.
     */
    private int appIdResId;
    AdColonyInterstitial fullscreenAd;
    AdColonyInterstitialListener interstitialListener;
    private AdColonyRewardListener rewardListener;
    boolean rewardInitRequested;
    String logTag;
    String platformName;
    boolean fullscreenReady;
    boolean videoReady;
    boolean adcolonyFlag;
    AdColonyInterstitial videoAd;

    private AdColonyAds() {
        super();
        this.logTag = AdColonyAds.class.getName();
        this.platformName = "AdColony";
        this.fullscreenReady = false;
        this.videoReady = false;
        this.adcolonyFlag = false;
        this.rewardInitRequested = false;
        // Both listeners keep a reference to this instance so SDK callbacks can update its fields.
        this.interstitialListener = new AdColonyListener(this);
        this.rewardListener = new AdColonyRewardHandler(this);
    }

    public static AdColonyAds getInstance() {
        return AdColonyAds.SingletonHolder.instance;
    }

    public String getAdType() {
        return this.platformName;
    }

    public void addBannerView(RelativeLayout layout, android.widget.RelativeLayout.LayoutParams params) {
    }

    public void initFullscreen(Activity activity) {
        this.activity = activity;
        // The remote config value comes first; the packaged string resource is used only when that
        // value is empty or null.
        AdColonyAds.appId = UMMobclickController.getConfigParams("adcolony_app_id");
        if(true == TextUtils.isEmpty(AdColonyAds.appId)) {
            this.appIdResId = activity.getResources().getIdentifier("adcolony_app_id", "string", activity.getPackageName());
            if(this.appIdResId > 0) {
                AdColonyAds.appId = activity.getResources().getString(this.appIdResId);
            }
        }

        // With no ID from either source, the call returns before logging, events or SDK setup, and
        // initialized stays false.
        if(TextUtils.isEmpty(AdColonyAds.appId)) {
            return;
        }

        LogHelper.Logger.info(this.logTag, "初始化++" + activity + "++ sAdcolonyId:" + AdColonyAds.appId);
        boolean enabled = Protocol.isAdEnabled("adcolony_app_id", "adcolony_app_id");
        LogHelper.Logger.debug(this.logTag, "enableAdcolony : " + enabled);
        // Once configured, later calls stop here, but by this point they have already overwritten
        // appId and logged.
        if(this.initialized) {
            return;
        }

        // Sent on every call that reaches this point while uninitialized, even when the network is
        // disabled. A disabled network stays uninitialized, so the next call sends it again.
        Cocos2dxHelper.sendCustomEventToCpp("onAdSdkInitStart", "AdColony");
        if(enabled) {
            AdColony.configure(activity, AdColonyAds.appId, ApplicationInfo.getInfoByKey("adcolony_video_id"), ApplicationInfo.getInfoByKey("adcolony_fullscreen_id"));
            AdColony.setRewardListener(this.rewardListener);
            this.initialized = true;
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdInitStart", this.platformName);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", this.platformName);
        }
    }

    public void onStop() {
    }

    public void releaseAds() {
    }

    public Object getBannerView() {
        return null;
    }

    public void onPause() {
    }

    public void showFullscreen() {
        LogHelper.Logger.debug(this.logTag, "showAdcolonyFullscreen ");
        // Nothing is shown, and nothing is reported, when the flag is false or no interstitial has
        // been stored.
        if(this.fullscreenReady && this.fullscreenAd != null) {
            this.fullscreenAd.show();
        }
    }

    /**
     * Reports fullscreen readiness. isVideoReady reports video readiness.
     */
    public boolean isFullscreenReady() {
        return this.fullscreenReady;
    }

    public boolean isBannerReady() {
        return false;
    }

    public boolean isVideoReady() {
        return this.videoReady;
    }

    public void loadFullscreen() {
        super.loadFullscreen();
        // The base-class bookkeeping runs first; the actual request happens after initDelay in
        // AdColonyFullscreenLoader, which receives this instance.
        Protocol.runDelayed(new AdColonyFullscreenLoader(this), this.initDelay);
    }

    public void initVideo(Activity activity) {
        this.initFullscreen(activity);
    }

    public void relayoutBannerView(RelativeLayout layout, android.widget.RelativeLayout.LayoutParams params) {
    }

    public void initBanner(Activity activity) {
        this.initFullscreen(activity);
    }

    public void showBanner() {
    }

    public void onResume() {
    }

    public void loadVideo() {
        super.loadVideo();
        // rewardInitRequested lets AdColonyLoader be scheduled once, after timeout, until a reward
        // (AdColonyRewardHandler) clears it.
        if(this.initialized && !this.rewardInitRequested) {
            this.rewardInitRequested = true;
            Protocol.runDelayed(new AdColonyLoader(this), this.timeout);
        }
    }

    public void hideBanner() {
    }

    public void showVideo() {
        LogHelper.Logger.debug(this.logTag, "showAdcolonyVideo ");
        if(this.videoReady && this.videoAd != null) {
            this.videoAd.show();
        }
    }

    public void loadBanner() {
        super.loadBanner();
    }

    public void onStart() {
    }

    public void prepareAd() {
    }
}
