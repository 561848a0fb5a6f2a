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

/**
 * Singleton wrapper around the AppLovin SDK. It handles one interstitial dialog, two rewarded
 * video slots and two banners. Events sent to C++ are tagged "Applovin" for the standard zones and
 * "Applovin_High" for the second zones.
 */
public class AppLovinAds extends BaseAd {
    String logTag2 = AppLovinAds.class.getName();
    String networkName2 = "Applovin";

    AppLovinAd fullscreenAd;
    AppLovinInterstitialAdDialog interstitialAd;
    boolean fullscreenReady = true;
    boolean fullscreenShown = false;
    boolean interstitialShown = false;

    AppLovinIncentivizedInterstitial videoAd;
    boolean videoReady = false;

    AppLovinIncentivizedInterstitial secondVideoAd;
    boolean secondVideoShown = false;

    private AppLovinAdView bannerView = null;
    private AppLovinAdView bannerView2 = null;

    boolean bannerDisplayed = false;
    boolean banner2Displayed = false;

    protected int retryCount2 = 0;
    private boolean interstitialPending;

    public int getRetryCount2() {
        return retryCount2;
    }

    public void setRetryCount2(int retryCount) {
        this.retryCount2 = retryCount;
    }

    public boolean isInterstitialPending() {
        return interstitialPending;
    }

    public void setInterstitialPending(boolean pending) {
        interstitialPending = pending;
    }

    // Lazily created singleton instance
    private static class InstanceHolder {
        /**
         * The holder idiom creates the instance on the first getInstance call, and JVM class
         * initialisation makes that creation happen exactly once.
         */
        private static final AppLovinAds INSTANCE = new AppLovinAds();
    }

    public static AppLovinAds getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AppLovinAds() {
    }

    @Override
    public String getAdType() {
        return networkName2;
    }

    @Override
    public void initFullscreen(Activity activity) {
        boolean enabled = Protocol.isAdEnabled("enable_applovin_fullscreen_ad", "enable_applovin_fullscreen_ad");
        Logger.info(logTag2, "enable_applovin_fullscreen_ad : " + enabled);
        if (!enabled) return;
        // An empty SDK key aborts setup. A non-null interstitialAd makes repeat calls a no-op, so
        // the dialog is created at most once.
        if (TextUtils.isEmpty(Protocol.appLovinSdkKey) || interstitialAd != null) return;

        Logger.info(logTag2, "startAppLovin");
        // The SDK is obtained through the application context rather than the activity.
        Context context = Protocol.activity.getApplicationContext();
        AppLovinSdk sdk = AppLovinSdk.getInstance(context);
        // High-zone init events are sent only when that zone id is set. The dialog below is
        // created whether or not either zone id is set.
        if (!TextUtils.isEmpty(Protocol.appLovinHighFullscreenZoneId)) {
            Cocos2dxHelper.sendCustomEventToCpp("onAdSdkInitStart", "Applovin_High");
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", "Applovin_High");
        }

        interstitialAd = AppLovinInterstitialAd.create(sdk, Protocol.activity);
        // The display listener is attached once here. The click listener is attached again before
        // every show.
        interstitialAd.setAdDisplayListener(fullscreenDisplayListener);
        if (!TextUtils.isEmpty(Protocol.appLovinFullscreenZoneId)) {
            Cocos2dxHelper.sendCustomEventToCpp("onAdSdkInitStart", networkName2);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", networkName2);
        }

    }

    @Override
    public void initVideo(Activity activity) {
        boolean enabled = Protocol.isAdEnabled("enable_Applovin_video_ad", "enable_Applovin_video_ad");
        Logger.info(logTag2, "enable_Applovin_video_ad : " + enabled);
        if (enabled) {
            Logger.debug(logTag2, "Applovin_video_start");
            if (!TextUtils.isEmpty(Protocol.appLovinSdkKey)) {
                Logger.debug(logTag2, "Applovin video zoneid " + Protocol.appLovinVideoZoneId);
                Logger.debug(logTag2, "Applovin video2 zoneid " + Protocol.appLovinHighVideoZoneId);
                // Each video slot is created only when its own zone id is non-empty, so either
                // field can stay null.
                if (!TextUtils.isEmpty(Protocol.appLovinVideoZoneId)) {
                    videoAd = AppLovinIncentivizedInterstitial.create(Protocol.appLovinVideoZoneId, AppLovinSdk.getInstance(activity.getApplicationContext()));
                    Cocos2dxHelper.sendCustomEventToCpp("onVideoAdInitStart", networkName2);
                }
                if (!TextUtils.isEmpty(Protocol.appLovinHighVideoZoneId)) {
                    secondVideoAd = AppLovinIncentivizedInterstitial.create(Protocol.appLovinHighVideoZoneId, AppLovinSdk.getInstance(activity.getApplicationContext()));
                    Cocos2dxHelper.sendCustomEventToCpp("onVideoAdInitStart", "Applovin_High");
                }
            }

        } else {
            Logger.error(logTag2, "not start ApplovinVideo");
        }
    }

    public void attachBannerView2(RelativeLayout layout, RelativeLayout.LayoutParams params) {
        if (layout != null && bannerView2 != null && params != null) {
            layout.addView(bannerView2, params);
        }
    }

    @Override
    public void initBanner(Activity activity) {
        boolean enabled = Protocol.isAdEnabled("enable_applovin_banner_ad", "enable_applovin_banner_ad");
        if (enabled) {
            // Each banner has its own null check. One banner can be created while the other's zone
            // id is empty, and repeat calls never replace an existing view.
            if (!TextUtils.isEmpty(Protocol.appLovinSdkKey) && bannerView == null) {
                Logger.error("测试", " banner zoneid " + Protocol.appLovinBannerZoneId);

                if (!TextUtils.isEmpty(Protocol.appLovinBannerZoneId)) {
                    // The view is only created here. It appears after addBannerView or relayoutBannerView
                    // adds it to a layout.
                    bannerView = new AppLovinAdView(AppLovinAdSize.BANNER, Protocol.appLovinBannerZoneId, Protocol.activity.getApplicationContext());

                    bannerView.setAdDisplayListener(bannerDisplayListener);
                    bannerView.setAdLoadListener(bannerLoadListener);
                    Cocos2dxHelper.sendCustomEventToCpp("onBannerAdInitStart", networkName2);
                    Logger.info(logTag2, "startAppLovinBanner");
                } else {
                    Logger.info(logTag2, "startAppLovinBanner");
                }
            }
            if (!TextUtils.isEmpty(Protocol.appLovinSdkKey) && bannerView2 == null) {
                Logger.error("测试", " banner2 zoneid " + Protocol.appLovinHighBannerZoneId);

                if (!TextUtils.isEmpty(Protocol.appLovinHighBannerZoneId)) {
                    bannerView2 = new AppLovinAdView(AppLovinAdSize.BANNER, Protocol.appLovinHighBannerZoneId, Protocol.activity.getApplicationContext());

                    bannerView2.setAdDisplayListener(banner2DisplayListener);
                    bannerView2.setAdLoadListener(banner2LoadListener);
                    Cocos2dxHelper.sendCustomEventToCpp("onBannerAdInitStart", "Applovin_High");
                    Logger.info(logTag2, "startAppLovinBanner");
                } else {
                    Logger.info(logTag2, "startAppLovinBanner");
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

    public boolean isBanner2Ready() {
        return bannerView2 != null && banner2Displayed;
    }

    @Override
    public boolean isFullscreenReady() {
        // showFullscreen clears fullscreenShown before every show, so this reports false after a show
        // until the flag is set again.
        return interstitialAd != null && fullscreenShown;
    }

    public boolean isInterstitialReady() {
        return interstitialAd != null && interstitialShown ? true : false;
    }

    @Override
    public boolean isVideoReady() {
        return videoAd != null && true == videoReady;
    }

    public boolean isSecondVideoReady() {
        return secondVideoAd != null && true == secondVideoShown;
    }

    @Override
    public void loadFullscreen() {
        super.loadFullscreen();
        // The load task runs after the base class's initDelay, not immediately.
        Protocol.runDelayed(new AppLovinFullscreenLoadTask(this), initDelay);
    }

    @Override
    public void loadVideo() {
        super.loadVideo();
        // The flag is cleared before the delayed load is queued. isVideoReady then stays false until
        // that load reports success.
        videoReady = false;
        Protocol.runDelayed(new AppLovinVideoLoadTask(this), timeout);
    }

    public void resetSecondVideoState() {
        secondVideoShown = false;
        Protocol.runDelayed(new AppLovinHighVideoLoadTask(this), timeout);
    }

    @Override
    public void loadBanner() {
        super.loadBanner();
        // The flag is cleared before loadNextAd, so isBannerReady stays false until the new ad has
        // displayed.
        bannerDisplayed = false;
        if (bannerView != null) {
            onBannerLoadStart(networkName2);
            bannerView.loadNextAd();
            Logger.info(logTag2, "loadAppLovinBanner: ");
        }
    }

    public void reloadBanner2() {
        // This uses the same base reload step as the first banner, but unlike loadBanner it
        // does not call onAdLoaded.
        super.loadBanner();
        banner2Displayed = false;
        if (bannerView2 != null) {
            bannerView2.loadNextAd();
            Logger.info(logTag2, "loadAppLovinBanner2: ");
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
        videoAd.show(Protocol.activity, videoRewardListener, videoPlaybackListener, videoDisplayListener, videoClickListener);
    }

    public void showSecondVideoAd() {
        secondVideoShown = false;
        // Same precondition as the first slot: check isSecondVideoReady first.
        secondVideoAd.show(Protocol.activity, secondVideoRewardListener, secondVideoPlaybackListener, secondVideoDisplayListener, secondVideoClickListener);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void showBanner() {
        BannerAd.hideRequested = true;
        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    public void showBanner2() {
        BannerAd.hideRequested = true;
        if (bannerView2 != null) {
            bannerView2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void hideBanner() {
        try {
            if (bannerView != null) {
                if (bannerView != null) {
                    // GONE also releases the banner's layout space. The try block means a failure
                    // here is only logged and does not propagate.
                    bannerView.setVisibility(View.GONE);

                    Cocos2dxHelper.sendCustomEventToCpp("onBannerAdHide", networkName2);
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
        if (bannerView != null && layout != null && params != null) {
            // removeView does nothing if the view is not a child of this layout. It is needed
            // because addView throws when the view already has a parent. It only helps when that
            // parent is this same layout.
            layout.removeView(bannerView);
            layout.addView(bannerView, params);
        }
    }

    public void reattachBanner2(RelativeLayout layout, RelativeLayout.LayoutParams params) {
        if (bannerView2 != null && layout != null && params != null) {
            layout.removeView(bannerView2);
            layout.addView(bannerView2, params);
        }
    }

    @Override
    public Object getBannerView() {
        return bannerView != null ? bannerView : null;
    }

    public Object getBanner2View() {
        return bannerView2 != null ? bannerView2 : null;
    }

    public void hideBanner2() {
        try {
            if (bannerView2 != null) {
                if (bannerView2 != null) {
                    bannerView2.setVisibility(View.GONE);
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
        // Only the references to the fullscreen and video objects are dropped. The ready flags and
        // both banner views are kept.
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
     * These listeners are created once, in the field initialisers that run as the singleton is
     * constructed. The same instances are reused for every load and show.
     */
    AppLovinAdLoadListener fullscreenLoadListener = new AppLovinVideoListener(this);

    AppLovinAdLoadListener videoLoadListener = new AppLovinHighVideoListener(this);

    private AppLovinAdDisplayListener fullscreenDisplayListener = new AppLovinDisplayListener(this);

    AppLovinAdLoadListener interstitialLoadListener = new AppLovinLoadListener(this);

    private AppLovinAdClickListener interstitialClickListener = new AppLovinFullscreenClickListener(this);

    private AppLovinAdDisplayListener videoDisplayListener = new AppLovinVideoDisplayListener(this);

    private AppLovinAdDisplayListener secondVideoDisplayListener = new AppLovinHighVideoDisplayListener(this);

    private AppLovinAdClickListener videoClickListener = new AppLovinVideoClickListener(this);

    private AppLovinAdClickListener secondVideoClickListener = new AppLovinHighVideoClickListener(this);

    private AppLovinAdRewardListener videoRewardListener = new AppLovinRewardListener(this);

    private AppLovinAdRewardListener secondVideoRewardListener = new AppLovinHighRewardListener(this);

    private AppLovinAdVideoPlaybackListener videoPlaybackListener = new AppLovinVideoPlaybackListener(this);

    private AppLovinAdVideoPlaybackListener secondVideoPlaybackListener = new AppLovinHighVideoPlaybackListener(this);

    private AppLovinAdDisplayListener bannerDisplayListener = new AppLovinBannerDisplayListener(this);

    private AppLovinAdDisplayListener banner2DisplayListener = new AppLovinHighBannerDisplayListener(this);

    private AppLovinAdLoadListener bannerLoadListener = new AppLovinBannerListener(this);

    private AppLovinAdLoadListener banner2LoadListener = new AppLovinHighBannerListener(this);

}
