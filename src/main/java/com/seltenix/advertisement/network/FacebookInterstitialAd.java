package com.seltenix.advertisement.network;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.seltenix.advertisement.BannerAd;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Facebook adapter for interstitial, rewarded video and banner ads, kept as a single shared
 * instance.
 */
public class FacebookInterstitialAd extends BaseAd {

    String TAG = FacebookInterstitialAd.class.getName();
    String networkName = "Facebook";
    boolean interstitialReady = false;
    boolean videoReady = false;

    private AdView bannerView;
    InterstitialAd interstitialAd;
    RewardedVideoAd rewardedVideoAd;
    private InterstitialAdListener interstitialListener;
    private RewardedVideoAdListener rewardedVideoListener;
    private AdListener bannerListener;
    /**
     * Static, so it is shared by all users of the class. It is cleared in scheduleReload and read
     * by isLoaded.
     */
    static boolean bannerLoaded = false;

    private static class InstanceHolder {
        private static final FacebookInterstitialAd INSTANCE = new FacebookInterstitialAd();
    }

    public static FacebookInterstitialAd getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private FacebookInterstitialAd() {
        // Listeners are built once and reused for every ad object created later, including those
        // recreated after clearCache.
        this.interstitialListener = new FacebookInterstitialListener(this);
        this.rewardedVideoListener = new FacebookRewardedVideoListener(this);
        this.bannerListener = new FacebookBannerListener(this);
    }

    @Override
    public String getAdType() {
        return this.networkName;
    }

    @Override
    public void attachActivity(Activity activity) {
        boolean isFullscreenEnable = Protocol.isAdEnabled("enable_facebook_fullscreen_ad", "enable_facebook_fullscreen_ad");
        LogHelper.Logger.debug(this.TAG, "enable_facebook_fullscreen_ad:" + isFullscreenEnable);
        // The interstitial is created only when its flag is on and the key is non-empty. It uses
        // Protocol.activity's context, not the argument, and is not loaded here; load() schedules
        // that.
        if (isFullscreenEnable && !TextUtils.isEmpty(Protocol.facebookFullscreenAppKey)) {
            LogHelper.Logger.debug(this.TAG, "startFacebook");
            Cocos2dxHelper.sendCustomEventToCpp("onAdSdkInitStart", this.networkName);
            this.interstitialAd = new InterstitialAd(Protocol.activity.getApplicationContext(), Protocol.facebookFullscreenAppKey);
            this.interstitialAd.setAdListener(this.interstitialListener);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", this.networkName);
        }
    }

    @Override
    public void loadAd(Activity activity) {
        boolean isVideoEnable = Protocol.isAdEnabled("enable_Facebook_video_ad", "enable_Facebook_video_ad");
        LogHelper.Logger.debug(this.TAG, "enable_Facebook_video_ad : " + isVideoEnable);
        if (isVideoEnable) {
            LogHelper.Logger.info(this.TAG, "Facebook_video_start");
            if (!TextUtils.isEmpty(Protocol.facebookVideoId)) {
                LogHelper.Logger.info(this.TAG, "Facebook_video是 Protocol.sFacebookVieoId:" + Protocol.facebookVideoId);
                // A construction failure is only printed, leaving rewardedVideoAd as it was
                // before, null on first use.
                try {
                    this.rewardedVideoAd = new RewardedVideoAd(activity, Protocol.facebookVideoId);
                    this.rewardedVideoAd.setAdListener(this.rewardedVideoListener);
                    Cocos2dxHelper.sendCustomEventToCpp("onVideoAdInitStart", this.networkName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            LogHelper.Logger.error(this.TAG, "not start Facebook");
        }
    }

    @Override
    public void onActivityReady(Activity activity) {
        // The bannerView == null check creates the banner once. Further calls do nothing until
        // clearCache sets it back to null.
        if (Protocol.isAdEnabled("enable_facebook_banner_ad", "enable_facebook_banner_ad") && !TextUtils.isEmpty(Protocol.facebookBannerAppKey) && this.bannerView == null) {
            try {
                this.bannerView = new AdView(Protocol.activity.getApplicationContext(), Protocol.facebookBannerAppKey, AdSize.BANNER_HEIGHT_50);
                this.bannerView.setAdListener(this.bannerListener);
                // 4 is View.INVISIBLE, so the banner starts hidden. onDestroyed sets it to 0
                // (VISIBLE) and refreshAd to 8 (GONE).
                this.bannerView.setVisibility(4);
                Cocos2dxHelper.sendCustomEventToCpp("onBannerAdInitStart", this.networkName);
                LogHelper.Logger.debug(this.TAG, "startAppLovinBanner");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void addBannerView(RelativeLayout adContainer, RelativeLayout.LayoutParams layoutParams) {
        // addView throws if bannerView already has a parent. loadBanner removes it from the
        // container first.
        if (adContainer != null && this.bannerView != null && layoutParams != null) {
            adContainer.addView(this.bannerView, layoutParams);
        }

    }

    @Override
    public boolean isLoaded() {
        return this.bannerView != null && bannerLoaded;
    }

    @Override
    public boolean isAllowed() {
        return this.interstitialAd != null && this.interstitialReady;
    }

    @Override
    public boolean isReady2() {
        // The SDK must report the ad loaded and not invalidated, and videoReady must also be set.
        boolean frReturn = this.rewardedVideoAd != null && this.rewardedVideoAd.isAdLoaded() && !this.rewardedVideoAd.isAdInvalidated();
        return frReturn && this.videoReady;
    }

    @Override
    public void load() {
        super.load();
        Protocol.runDelayed(new FacebookLoadTask(this), this.initDelay);
    }

    @Override
    public void postOnUiThread() {
        super.postOnUiThread();
        // The video request runs after timeout, not after initDelay like the interstitial.
        Protocol.runDelayed(new FacebookVideoLoadTask(this), this.timeout);
    }

    @Override
    public void scheduleReload() {
        super.scheduleReload();

        try {
            // Cleared before loadAd, so isLoaded stays false until the banner listener reports a
            // load.
            bannerLoaded = false;
            if (this.bannerView != null) {
                this.onAdLoaded(this.networkName);
                this.bannerView.loadAd();
                LogHelper.Logger.debug(this.TAG, "loadFacebookBanner: ");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.Logger.error("测试", e.getMessage());
        }

    }

    @Override
    public void initAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd.show();
        }

    }

    @Override
    public void resumeAd() {
        // An expired rewarded video is reloaded instead of shown
        if (this.rewardedVideoAd != null && this.rewardedVideoAd.isAdInvalidated()) {
            LogHelper.Logger.info(this.TAG, "facebook视频广告超时无效 重新load");
            // This reschedules the load after timeout. The expired ad is not shown on this call.
            this.postOnUiThread();
        } else {
            LogHelper.Logger.info(this.TAG, "显示facebook视频广告");
            if (this.rewardedVideoAd != null) {
                this.rewardedVideoAd.show();
            }
        }

    }

    @Override
    public void onDestroyed() {
        // Sets BannerAd.bannerShown and shows the banner.
        BannerAd.bannerShown = true;
        if (this.bannerView != null) {
            LogHelper.Logger.info(this.TAG, "显示facebook横幅");
            this.bannerView.setVisibility(0);
        } else {
            LogHelper.Logger.info(this.TAG, "sFacebookBanner is null");
        }

    }

    @Override
    public void refreshAd() {
        try {
            if (this.bannerView != null) {
                this.bannerView.setVisibility(8);
                Cocos2dxHelper.sendCustomEventToCpp("onBannerAdHide", this.networkName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.Logger.error("测试", e.getMessage());
        }

    }

    @Override
    public void loadBanner(RelativeLayout adContainer, RelativeLayout.LayoutParams layoutParams) {
        if (this.bannerView != null && adContainer != null && layoutParams != null) {
            // Removing first lets the banner be re-added to this same container. removeView does
            // nothing if the banner sits in another container.
            adContainer.removeView(this.bannerView);
            adContainer.addView(this.bannerView, layoutParams);
        }

    }

    @Override
    public Object getAdView() {
        return this.bannerView != null ? this.bannerView : null;
    }

    @Override
    public void showAd() {
    }

    @Override
    public void prepareAd() {
    }

    @Override
    public void hideAd() {
    }

    @Override
    public void cancelAd() {
    }

    @Override
    public void pauseAd() {
    }

    @Override
    public void clearCache() {
        // Each ad is destroyed and nulled. attachActivity, loadAd and onActivityReady can then
        // create fresh ones.
        if (this.rewardedVideoAd != null) {
            this.rewardedVideoAd.destroy();
            this.rewardedVideoAd = null;
        }

        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }

        if (this.bannerView != null) {
            this.bannerView.destroy();
            this.bannerView = null;
        }

    }
}
