/*
 * Manages AppLovin ads as one shared object: a fullscreen interstitial dialog, two rewarded video
 * slots and two banner views, where each "High" slot mirrors the primary one with its own zone id
 * and reports as "Applovin_High". The init methods check the Protocol enable flags, the SDK key
 * and the zone ids, create the SDK objects and send init-start events to the Cocos2d-x C++ side.
 * The load methods clear readiness flags and either queue delayed load tasks through
 * Protocol.runDelayed or call loadNextAd on a banner. The show methods clear the matching flag
 * before showing. Readiness fields are package-private, so the listener and task objects built
 * with this instance can reach them; the init methods must run before any load or show.
 */
package com.seltenix.advertisement.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.seltenix.advertisement.BannerAd;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;

import org.cocos2dx.lib.Cocos2dxHelper;

public class AppLovinAds extends BaseAd {
    /**
     * The tag is the fully qualified class name, so log lines from this class can be filtered by
     * package.
     */
    String logTag = AppLovinAds.class.getName();
    /**
     * This is both the getAdType result and the event argument for the primary slots, while every
     * second-slot event uses the literal "Applovin_High" instead.
     */
    String platformName = "Applovin";

    /**
     * Both showFullscreen and showInterstitial render this same ad object, and because the field
     * is package-private, same-package code can assign it.
     */
    AppLovinAd fullscreenAd;
    AppLovinInterstitialAdDialog interstitialAd;
    boolean fullscreenReady = true;
    /**
     * These two flags act as readiness markers: isFullscreenReady and isInterstitialReady report
     * true only while the matching one is set, and each show method clears only its own flag.
     */
    boolean fullscreenShown = false;
    boolean interstitialShown = false;

    AppLovinIncentivizedInterstitial videoAd;
    /**
     * Readiness of the primary video slot, cleared by loadVideo and showVideo; the second slot
     * keeps its own flag below.
     */
    boolean videoReady = false;

    AppLovinIncentivizedInterstitial secondVideoAd;
    boolean secondVideoReady = false;

    /**
     * Null until initBanner creates it, and that null check is what keeps a later initBanner call
     * from building a second view.
     */
    private AppLovinAdView bannerView = null;
    private AppLovinAdView highBannerView = null;

    boolean bannerDisplayed = false;
    boolean highBannerDisplayed = false;

    protected int highBannerRetryCount = 0;
    private boolean highEnabled;

    public int getHighBannerRetryCount() {
        return highBannerRetryCount;
    }

    public void setHighBannerRetryCount(int retryCount) {
        this.highBannerRetryCount = retryCount;
    }

    public boolean isHighEnabled() {
        return highEnabled;
    }

    public void setHighEnabled(boolean enabled) {
        highEnabled = enabled;
    }

    // Lazily created singleton instance
    private static class InstanceHolder {
        /**
         * The JVM initializes this holder class only on the first getInstance call, and class
         * initialization is thread-safe, so one instance is built without explicit locking.
         */
        private static final AppLovinAds INSTANCE = new AppLovinAds();
    }

    public static AppLovinAds getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The private constructor means getInstance is the only way to obtain this object.
     */
    private AppLovinAds() {
    }

    @Override
    public String getAdType() {
        return platformName;
    }

    @Override
    public void initFullscreen(Activity activity) {
        // When this returns false, interstitialAd stays null, so isFullscreenReady reports false
        // and both show methods do nothing.
        boolean enabled = Protocol.isAdEnabled("enable_applovin_fullscreen_ad", "enable_applovin_fullscreen_ad");
        Logger.info(logTag, "enable_applovin_fullscreen_ad : " + enabled);
        if (!enabled) return;
        // Once the dialog exists, repeated calls stop here, so the dialog and its display listener
        // are set up once; an empty SDK key also stops setup.
        if (TextUtils.isEmpty(Protocol.appLovinSdkKey) || interstitialAd != null) return;

        Logger.info(logTag, "startAppLovin");
        // This uses Protocol.activity and not the activity parameter, so Protocol.activity must
        // already be set before this runs.
        Context context = Protocol.activity.getApplicationContext();
        AppLovinSdk sdk = AppLovinSdk.getInstance(context);
        // The High init events are sent only when the high zone id is set, but the dialog below is
        // still created whenever the SDK key is present, even if both zone ids are empty.
        if (!TextUtils.isEmpty(Protocol.appLovinHighFullscreenZoneId)) {
            Cocos2dxHelper.sendCustomEventToCpp("onAdSdkInitStart", "Applovin_High");
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", "Applovin_High");
        }

        interstitialAd = AppLovinInterstitialAd.create(sdk, Protocol.activity);
        interstitialAd.setAdDisplayListener(fullscreenDisplayListener);
        if (!TextUtils.isEmpty(Protocol.appLovinFullscreenZoneId)) {
            Cocos2dxHelper.sendCustomEventToCpp("onAdSdkInitStart", platformName);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", platformName);
        }

    }

    @Override
    public void initVideo(Activity activity) {
        boolean enabled = Protocol.isAdEnabled("enable_Applovin_video_ad", "enable_Applovin_video_ad");
        Logger.info(logTag, "enable_Applovin_video_ad : " + enabled);
        if (enabled) {
            Logger.debug(logTag, "Applovin_video_start");
            // Each slot is created only when its own zone id is non-empty; for example, with only
            // the high zone id set, videoAd stays null, secondVideoAd is created and isVideoReady
            // keeps returning false. Unlike the banner and fullscreen init, there is no
            // existing-object check, so a repeat call replaces both slot objects.
            if (!TextUtils.isEmpty(Protocol.appLovinSdkKey)) {
                Logger.debug(logTag, "Applovin video zoneid " + Protocol.appLovinVideoZoneId);
                Logger.debug(logTag, "Applovin video2 zoneid " + Protocol.appLovinHighVideoZoneId);
                if (!TextUtils.isEmpty(Protocol.appLovinVideoZoneId)) {
                    videoAd = AppLovinIncentivizedInterstitial.create(Protocol.appLovinVideoZoneId, AppLovinSdk.getInstance(activity.getApplicationContext()));
                    Cocos2dxHelper.sendCustomEventToCpp("onVideoAdInitStart", platformName);
                }
                if (!TextUtils.isEmpty(Protocol.appLovinHighVideoZoneId)) {
                    secondVideoAd = AppLovinIncentivizedInterstitial.create(Protocol.appLovinHighVideoZoneId, AppLovinSdk.getInstance(activity.getApplicationContext()));
                    Cocos2dxHelper.sendCustomEventToCpp("onVideoAdInitStart", "Applovin_High");
                }
            }

        } else {
            Logger.error(logTag, "not start ApplovinVideo");
        }
    }

    /**
     * This attaches the second banner the same way addBannerView attaches the first, so it also
     * suits only a first attach; use relayoutHighBannerView to move the view.
     */
    public void attachHighBannerView(RelativeLayout layout, RelativeLayout.LayoutParams params) {
        if (layout != null && highBannerView != null && params != null) {
            layout.addView(highBannerView, params);
        }
    }

    @Override
    public void initBanner(Activity activity) {
        boolean enabled = Protocol.isAdEnabled("enable_applovin_banner_ad", "enable_applovin_banner_ad");
        if (enabled) {
            // Each view is checked on its own, so a later call can still create the high banner
            // when the first banner already exists.
            if (!TextUtils.isEmpty(Protocol.appLovinSdkKey) && bannerView == null) {
                Logger.error("测试", " banner zoneid " + Protocol.appLovinBannerZoneId);

                if (!TextUtils.isEmpty(Protocol.appLovinBannerZoneId)) {
                    // The view is only created here. It appears after addBannerView or relayoutBannerView
                    // adds it to a layout.
                    bannerView = new AppLovinAdView(AppLovinAdSize.BANNER, Protocol.appLovinBannerZoneId, Protocol.activity.getApplicationContext());

                    // These listeners receive this instance, and isBannerReady depends on
                    // bannerDisplayed, a package-private field they can reach.
                    bannerView.setAdDisplayListener(bannerDisplayListener);
                    bannerView.setAdLoadListener(bannerLoadListener);
                    Cocos2dxHelper.sendCustomEventToCpp("onBannerAdInitStart", platformName);
                    Logger.info(logTag, "startAppLovinBanner");
                } else {
                    Logger.info(logTag, "startAppLovinBanner");
                }
            }
            // This repeats the primary banner setup for the second zone, with the same BANNER size
            // and its own display and load listeners.
            if (!TextUtils.isEmpty(Protocol.appLovinSdkKey) && highBannerView == null) {
                Logger.error("测试", " banner2 zoneid " + Protocol.appLovinHighBannerZoneId);

                if (!TextUtils.isEmpty(Protocol.appLovinHighBannerZoneId)) {
                    highBannerView = new AppLovinAdView(AppLovinAdSize.BANNER, Protocol.appLovinHighBannerZoneId, Protocol.activity.getApplicationContext());

                    highBannerView.setAdDisplayListener(highBannerDisplayListener);
                    highBannerView.setAdLoadListener(highBannerLoadListener);
                    Cocos2dxHelper.sendCustomEventToCpp("onBannerAdInitStart", "Applovin_High");
                    Logger.info(logTag, "startAppLovinBanner");
                } else {
                    Logger.info(logTag, "startAppLovinBanner");
                }
            }
        }
    }

    @Override
    public void addBannerView(RelativeLayout layout, RelativeLayout.LayoutParams params) {
        if (layout != null && bannerView != null && params != null) {
            // Android's addView throws if the view already has a parent, so this only suits a
            // first attach. Use relayoutBannerView to move the view.
            layout.addView(bannerView, params);
        }
    }

    @Override
    public boolean isBannerReady() {
        // This is true only after the display listener has set bannerDisplayed. loadBanner
        // clears the flag again.
        return bannerView != null && bannerDisplayed;
    }

    /**
     * This works like isBannerReady but uses the second view and its own flag, which
     * loadHighBanner clears.
     */
    public boolean isHighBannerReady() {
        return highBannerView != null && highBannerDisplayed;
    }

    @Override
    public boolean isFullscreenReady() {
        // showFullscreen clears fullscreenShown before every show, so this reports false after a show
        // until the flag is set again.
        return interstitialAd != null && fullscreenShown;
    }

    /**
     * The ternary adds nothing to the boolean expression, so this simply reports whether a dialog
     * exists and interstitialShown is set.
     */
    public boolean isInterstitialReady() {
        return interstitialAd != null && interstitialShown ? true : false;
    }

    @Override
    public boolean isVideoReady() {
        // Comparing true == videoReady is the same as testing videoReady, so this is true only
        // when the slot exists and a load has marked it ready.
        return videoAd != null && true == videoReady;
    }

    public boolean isSecondVideoReady() {
        return secondVideoAd != null && true == secondVideoReady;
    }

    @Override
    public void loadFullscreen() {
        // The load runs after initDelay from BaseAd, and unlike loadVideo, no flag is cleared here
        // because the fullscreen flag is cleared when showing.
        super.loadFullscreen();
        Protocol.runDelayed(new AppLovinFullscreenLoadTask(this), initDelay);
    }

    @Override
    public void loadVideo() {
        // The video load waits for timeout rather than initDelay, so the two ad kinds can be
        // scheduled on different delays.
        super.loadVideo();
        // The flag is cleared before the delayed load is queued. isVideoReady then stays false until
        // that load reports success.
        videoReady = false;
        Protocol.runDelayed(new AppLovinVideoLoadTask(this), timeout);
    }

    /**
     * This is the second slot's counterpart of loadVideo, clearing its flag and queuing the high
     * load task, but it does not call super.loadVideo.
     */
    public void resetSecondVideoState() {
        secondVideoReady = false;
        Protocol.runDelayed(new AppLovinHighVideoLoadTask(this), timeout);
    }

    @Override
    public void loadBanner() {
        super.loadBanner();
        // The flag is cleared before loadNextAd, so isBannerReady stays false until the new ad has
        // displayed.
        bannerDisplayed = false;
        if (bannerView != null) {
            // Only the primary banner reports a load start; loadHighBanner calls loadNextAd
            // without this step.
            onBannerLoadStart(platformName);
            bannerView.loadNextAd();
            Logger.info(logTag, "loadAppLovinBanner: ");
        }
    }

    public void loadHighBanner() {
        // This uses the same base reload step as the first banner, but unlike loadBanner it
        // does not call onAdLoaded.
        super.loadBanner();
        highBannerDisplayed = false;
        if (highBannerView != null) {
            highBannerView.loadNextAd();
            Logger.info(logTag, "loadAppLovinBanner2: ");
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void showFullscreen() {
        // The flag is cleared before showing, so isFullscreenReady is already false while the ad is on
        // screen.
        fullscreenShown = false;
        // Both show methods use the same dialog, ad object and click listener, so they differ only
        // in which flag they clear; for example, after showFullscreen, isInterstitialReady can
        // still return true.
        if (interstitialAd != null) {
            interstitialAd.setAdClickListener(interstitialClickListener);
            interstitialAd.showAndRender(fullscreenAd);
        }
    }

    public void showInterstitial() {
        interstitialShown = false;
        if (interstitialAd != null) {
            interstitialAd.setAdClickListener(interstitialClickListener);
            interstitialAd.showAndRender(fullscreenAd);
        }
    }

    @Override
    public void prepareAd() {
    }

    @Override
    public void showVideo() {
        // videoAd is not null-checked here. Call this only after isVideoReady returns true, because
        // the slot stays null when its zone id is empty.
        videoReady = false;
        // The listener order follows the SDK show signature: reward, playback, display and then
        // click, each specific to this slot.
        videoAd.show(Protocol.activity, videoRewardListener, videoPlaybackListener, videoDisplayListener, videoClickListener);
    }

    public void showSecondVideoAd() {
        secondVideoReady = false;
        // Like showVideo, this has no null check, so call it only after isSecondVideoReady returns
        // true.
        secondVideoAd.show(Protocol.activity, secondVideoRewardListener, secondVideoPlaybackListener, secondVideoDisplayListener, secondVideoClickListener);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void showBanner() {
        // Either banner's show sets this shared static flag, and neither hide method resets it.
        BannerAd.bannerShown = true;
        if (bannerView != null) {
            // This changes visibility only, so the view must already be attached to a layout to
            // appear.
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    public void showHighBanner() {
        BannerAd.bannerShown = true;
        if (highBannerView != null) {
            highBannerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void hideBanner() {
        // Any exception from the visibility change or the event send is caught and logged here
        // instead of reaching the caller.
        try {
            if (bannerView != null) {
                if (bannerView != null) {
                    bannerView.setVisibility(View.GONE);

                    // The hide event is sent only when a view exists, so a call before initBanner
                    // sends nothing.
                    Cocos2dxHelper.sendCustomEventToCpp("onBannerAdHide", platformName);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.error("测试", ex.getMessage());
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void relayoutBannerView(RelativeLayout layout, RelativeLayout.LayoutParams params) {
        // Removing the view before adding it lets this work whether or not the view is already a
        // child of this layout, but the view must be either unattached or a child of this same
        // layout.
        if (bannerView != null && layout != null && params != null) {
            layout.removeView(bannerView);
            layout.addView(bannerView, params);
        }
    }

    public void relayoutHighBannerView(RelativeLayout layout, RelativeLayout.LayoutParams params) {
        if (highBannerView != null && layout != null && params != null) {
            layout.removeView(highBannerView);
            layout.addView(highBannerView, params);
        }
    }

    @Override
    public Object getBannerView() {
        // The conditional returns the field unchanged, so callers get null until initBanner has
        // created the view.
        return bannerView != null ? bannerView : null;
    }

    public Object getHighBannerView() {
        return highBannerView != null ? highBannerView : null;
    }

    /**
     * This mirrors hideBanner for the second view and sends its hide event with the High name.
     */
    public void hideHighBanner() {
        try {
            if (highBannerView != null) {
                if (highBannerView != null) {
                    highBannerView.setVisibility(View.GONE);
                    Cocos2dxHelper.sendCustomEventToCpp("onBannerAdHide", "Applovin_High");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.error("测试", ex.getMessage());
        }
    }

    @Override
    public void releaseAds() {
        // Only the interstitial and video references are dropped and the banner views are kept.
        // Because interstitialAd becomes null, a later initFullscreen can build a new dialog, and
        // the ready checks report false even though the flags are not reset.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        if (videoAd != null) {
            videoAd = null;
        }
        if (secondVideoAd != null) {
            secondVideoAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }

    }

    /**
     * These listener fields are initialized during construction with this instance. The three load
     * listeners are package-private, unlike the listeners that this class passes directly, so
     * same-package code can reach them.
     */
    AppLovinAdLoadListener videoLoadListener = new AppLovinVideoListener(this);

    AppLovinAdLoadListener highVideoLoadListener = new AppLovinHighVideoListener(this);

    private AppLovinAdDisplayListener fullscreenDisplayListener = new AppLovinDisplayListener(this);

    AppLovinAdLoadListener interstitialLoadListener = new AppLovinLoadListener(this);

    private AppLovinAdClickListener interstitialClickListener = new AppLovinFullscreenClickListener(this);

    private AppLovinAdDisplayListener videoDisplayListener = new AppLovinVideoDisplayListener(this);

    private AppLovinAdDisplayListener secondVideoDisplayListener = new AppLovinHighVideoDisplayListener(this);

    private AppLovinAdClickListener videoClickListener = new AppLovinVideoClickListener(this);

    private AppLovinAdClickListener secondVideoClickListener = new AppLovinHighVideoClickListener(this);

    /**
     * Each video slot gets its own reward, playback, display and click listener objects, so events
     * from the two slots arrive through separate handlers.
     */
    private AppLovinAdRewardListener videoRewardListener = new AppLovinRewardListener(this);

    private AppLovinAdRewardListener secondVideoRewardListener = new AppLovinHighRewardListener(this);

    private AppLovinAdVideoPlaybackListener videoPlaybackListener = new AppLovinVideoPlaybackListener(this);

    private AppLovinAdVideoPlaybackListener secondVideoPlaybackListener = new AppLovinHighVideoPlaybackListener(this);

    /**
     * Each banner view gets its own display and load listener, matching the separate
     * bannerDisplayed and highBannerDisplayed flags.
     */
    private AppLovinAdDisplayListener bannerDisplayListener = new AppLovinBannerDisplayListener(this);

    private AppLovinAdDisplayListener highBannerDisplayListener = new AppLovinHighBannerDisplayListener(this);

    private AppLovinAdLoadListener bannerLoadListener = new AppLovinBannerListener(this);

    private AppLovinAdLoadListener highBannerLoadListener = new AppLovinHighBannerListener(this);

}
