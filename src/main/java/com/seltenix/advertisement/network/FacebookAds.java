/*
 * Wraps the Facebook Audience Network SDK as one ad network behind BaseAd, with a single shared
 * instance that owns an interstitial, a rewarded video and a banner view. The init methods create
 * each ad object only when its Protocol flag is on and its placement id is non-empty, and they
 * attach listeners built once in the constructor. The load methods then request content: the
 * banner at once, while the interstitial and video go through Protocol.runDelayed. Readiness
 * combines object presence with the flag fields kept beside the SDK objects, and progress is
 * reported to the Cocos2d-x side with sendCustomEventToCpp. releaseAds destroys every ad so the
 * init methods can build new ones.
 */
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

public class FacebookAds extends BaseAd {

    String TAG = FacebookAds.class.getName();
    String networkName = "Facebook";
    /**
     * Read together with a non-null interstitialAd by isFullscreenReady; no method of this class
     * assigns it.
     */
    boolean interstitialReady = false;
    /**
     * The last condition in isVideoReady, checked after the SDK's own loaded and not-invalidated
     * tests; this class only reads it.
     */
    boolean videoReady = false;

    private AdView bannerView;
    InterstitialAd interstitialAd;
    RewardedVideoAd rewardedVideoAd;
    private InterstitialAdListener interstitialListener;
    private RewardedVideoAdListener rewardedVideoListener;
    private AdListener bannerListener;
    /**
     * Static, so it is shared by all users of the class. It is cleared in loadBanner and read
     * by isBannerReady.
     */
    static boolean bannerLoaded = false;

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization runs the private constructor once even if the first calls race.
     */
    private static class InstanceHolder {
        private static final FacebookAds INSTANCE = new FacebookAds();
    }

    public static FacebookAds getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private FacebookAds() {
        // Listeners are built once and reused for every ad object created later, including those
        // recreated after releaseAds.
        this.interstitialListener = new FacebookInterstitialListener(this);
        this.rewardedVideoListener = new FacebookRewardedVideoListener(this);
        this.bannerListener = new FacebookBannerListener(this);
    }

    @Override
    public String getAdType() {
        return this.networkName;
    }

    @Override
    public void initFullscreen(Activity activity) {
        boolean isFullscreenEnable = Protocol.isAdEnabled("enable_facebook_fullscreen_ad", "enable_facebook_fullscreen_ad");
        LogHelper.Logger.debug(this.TAG, "enable_facebook_fullscreen_ad:" + isFullscreenEnable);
        // The interstitial is created only when its flag is on and the key is non-empty. It uses
        // Protocol.activity's context, not the argument, and is not loaded here; loadFullscreen() schedules
        // that.
        if (isFullscreenEnable && !TextUtils.isEmpty(Protocol.facebookFullscreenAppKey)) {
            LogHelper.Logger.debug(this.TAG, "startFacebook");
            // The SDK-level start event goes out before the fullscreen-specific one, and both are
            // sent only when the interstitial is actually created.
            Cocos2dxHelper.sendCustomEventToCpp("onAdSdkInitStart", this.networkName);
            this.interstitialAd = new InterstitialAd(Protocol.activity.getApplicationContext(), Protocol.facebookFullscreenAppKey);
            this.interstitialAd.setAdListener(this.interstitialListener);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", this.networkName);
        }
    }

    @Override
    public void initVideo(Activity activity) {
        boolean isVideoEnable = Protocol.isAdEnabled("enable_Facebook_video_ad", "enable_Facebook_video_ad");
        LogHelper.Logger.debug(this.TAG, "enable_Facebook_video_ad : " + isVideoEnable);
        // An enabled flag with an empty facebookVideoId falls through silently, with no object and
        // no error log. The error log in the else branch covers only a disabled flag.
        if (isVideoEnable) {
            LogHelper.Logger.info(this.TAG, "Facebook_video_start");
            if (!TextUtils.isEmpty(Protocol.facebookVideoId)) {
                LogHelper.Logger.info(this.TAG, "Facebook_video是 Protocol.sFacebookVieoId:" + Protocol.facebookVideoId);
                try {
                    // Unlike the interstitial and banner, the video is built with the activity
                    // passed in. If construction throws, the exception is only printed,
                    // rewardedVideoAd keeps its previous value and no init event is sent.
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
    public void initBanner(Activity activity) {
        // The bannerView == null check creates the banner once. Further calls do nothing until
        // releaseAds sets it back to null.
        if (Protocol.isAdEnabled("enable_facebook_banner_ad", "enable_facebook_banner_ad") && !TextUtils.isEmpty(Protocol.facebookBannerAppKey) && this.bannerView == null) {
            try {
                // BANNER_HEIGHT_50 requests the fixed 50dp-tall banner format.
                this.bannerView = new AdView(Protocol.activity.getApplicationContext(), Protocol.facebookBannerAppKey, AdSize.BANNER_HEIGHT_50);
                this.bannerView.setAdListener(this.bannerListener);
                // 4 is View.INVISIBLE, so the banner starts hidden. showBanner sets it to 0
                // (VISIBLE) and hideBanner to 8 (GONE).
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
        // addView throws if bannerView already has a parent. relayoutBannerView removes it from the
        // container first.
        if (adContainer != null && this.bannerView != null && layoutParams != null) {
            adContainer.addView(this.bannerView, layoutParams);
        }

    }

    @Override
    public boolean isBannerReady() {
        // bannerLoaded is static while bannerView belongs to the instance. Both must hold, so
        // after releaseAds this is false even if bannerLoaded is still true.
        return this.bannerView != null && bannerLoaded;
    }

    @Override
    public boolean isFullscreenReady() {
        return this.interstitialAd != null && this.interstitialReady;
    }

    @Override
    public boolean isVideoReady() {
        // Example: if the ad is loaded, not invalidated and videoReady is true, the result is
        // true. An invalidated ad gives false whatever videoReady holds.
        boolean frReturn = this.rewardedVideoAd != null && this.rewardedVideoAd.isAdLoaded() && !this.rewardedVideoAd.isAdInvalidated();
        return frReturn && this.videoReady;
    }

    @Override
    public void loadFullscreen() {
        super.loadFullscreen();
        // The request itself happens in FacebookLoadTask after BaseAd's initDelay. Unlike
        // loadBanner, this method clears no readiness flag.
        Protocol.runDelayed(new FacebookLoadTask(this), this.initDelay);
    }

    @Override
    public void loadVideo() {
        super.loadVideo();
        // The video load waits BaseAd's timeout value rather than initDelay.
        Protocol.runDelayed(new FacebookVideoLoadTask(this), this.timeout);
    }

    @Override
    public void loadBanner() {
        super.loadBanner();

        try {
            // Cleared before loadAd, so isBannerReady stays false until the banner listener reports a
            // load.
            bannerLoaded = false;
            if (this.bannerView != null) {
                // The load-start event and loadAd run only when initBanner has created the view.
                // Without a view, only bannerLoaded is cleared.
                this.onBannerLoadStart(this.networkName);
                this.bannerView.loadAd();
                LogHelper.Logger.debug(this.TAG, "loadFacebookBanner: ");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.Logger.error("测试", e.getMessage());
        }

    }

    @Override
    public void showFullscreen() {
        if (this.interstitialAd != null) {
            // There is no readiness check here; callers consult isFullscreenReady separately.
            this.interstitialAd.show();
        }

    }

    @Override
    public void showVideo() {
        // An expired rewarded video is reloaded instead of shown
        if (this.rewardedVideoAd != null && this.rewardedVideoAd.isAdInvalidated()) {
            LogHelper.Logger.info(this.TAG, "facebook视频广告超时无效 重新load");
            // This branch shows nothing: loadVideo only schedules a new load, so showVideo has to
            // be called again once isVideoReady is true.
            this.loadVideo();
        } else {
            LogHelper.Logger.info(this.TAG, "显示facebook视频广告");
            if (this.rewardedVideoAd != null) {
                this.rewardedVideoAd.show();
            }
        }

    }

    @Override
    public void showBanner() {
        // Sets BannerAd.bannerShown and shows the banner.
        BannerAd.bannerShown = true;
        if (this.bannerView != null) {
            LogHelper.Logger.info(this.TAG, "显示facebook横幅");
            // BannerAd.bannerShown is set before this null check, so it becomes true even when
            // there is no view to show.
            this.bannerView.setVisibility(0);
        } else {
            LogHelper.Logger.info(this.TAG, "sFacebookBanner is null");
        }

    }

    @Override
    public void hideBanner() {
        try {
            if (this.bannerView != null) {
                this.bannerView.setVisibility(8);
                // The hide event is sent only when a view exists, and showBanner sends no matching
                // show event.
                Cocos2dxHelper.sendCustomEventToCpp("onBannerAdHide", this.networkName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.Logger.error("测试", e.getMessage());
        }

    }

    @Override
    public void relayoutBannerView(RelativeLayout adContainer, RelativeLayout.LayoutParams layoutParams) {
        if (this.bannerView != null && adContainer != null && layoutParams != null) {
            // Removing the view first lets the following addView succeed when the view is already
            // in adContainer. removeView does nothing if it is not a child, so the view must not
            // sit in a different container.
            adContainer.removeView(this.bannerView);
            adContainer.addView(this.bannerView, layoutParams);
        }

    }

    @Override
    public Object getBannerView() {
        return this.bannerView != null ? this.bannerView : null;
    }

    /**
     * Facebook ads need no activity lifecycle forwarding, so this hook, prepareAd, onPause, onStop
     * and onResume are empty.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void prepareAd() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void releaseAds() {
        // Each ad is destroyed and nulled. initFullscreen, initVideo and initBanner can then
        // create fresh ones.
        if (this.rewardedVideoAd != null) {
            // The order is video, interstitial, then banner. bannerLoaded is not reset here, but
            // isBannerReady stays false until initBanner makes a new view.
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
