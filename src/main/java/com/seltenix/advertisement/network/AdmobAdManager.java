/*
 * Drives the Admob ad units of a Cocos2d-x game through the BaseAd lifecycle. Each unit goes
 * through the same order: an init method builds the ad object from Protocol's static configuration
 * and attaches a listener, a load method clears the unit's ready flag and requests an ad, and a
 * show or hide method acts on it. The primary fullscreen and video loads are deferred to
 * AdmobCheckTask and AdmobLoadTask through Protocol.runDelayed. The listeners and tasks are built
 * with this instance, and the flags and ad fields are package-visible, so they share this object's
 * state. releaseAds tears the objects down so the init methods can build them again.
 */
package com.seltenix.advertisement.network;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.seltenix.advertisement.BannerAd;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Singleton for the primary and "Low" Admob interstitial, banner and rewarded units. Each unit has
 * its own ready or loaded flag, which callers read through isFullscreenReady, isLowInterstitialReady,
 * isBannerReady, isLowBannerReady and the video checks. Events sent to C++ use "Admob" for the primary
 * units and "Admob_Low" for the second ones.
 */
public class AdmobAdManager extends BaseAd {
    String logTag = AdmobAdManager.class.getName();
    /**
     * Also returned by getAdType, so callers see the same name that the primary units' C++ events
     * carry.
     */
    String platformName = "Admob";
    private AdView bannerAdView;
    AdView lowBannerAdView;
    public boolean bannerLoaded = false;
    public boolean lowBannerLoaded = false;
    int lowRetryCount = 0;
    public int getLowRetryCount() {
        return lowRetryCount;
    }

    public void setLowRetryCount(int lowRetryCount) {
        this.lowRetryCount = lowRetryCount;
    }
    int loadAttempts = 0;

    public int getLoadAttempts() {
        return loadAttempts;
    }

    public void setLoadAttempts(int loadAttempts) {
        this.loadAttempts = loadAttempts;
    }

    /**
     * Only showFullscreen writes this flag in this class, and it sets it to false.
     * isFullscreenReady reads it.
     */
    boolean primaryInterstitialReady = false;
    /**
     * loadLowInterstitial and showLowInterstitial clear this flag. Only loadLowInterstitial sets
     * it true, when the ad reports loaded right after the request.
     */
    boolean lowInterstitialReady = false;
    /**
     * loadVideo clears this flag. isVideoReady reads it, and the Low flag below pairs with
     * isLowVideoReady.
     */
    boolean rewardedReady = false;
    boolean lowRewardedReady = false;
    boolean active = true;

    private boolean lowEnabled;

    public boolean isLowEnabled() {
        return lowEnabled;
    }

    public void setLowEnabled(boolean lowEnabled) {
        this.lowEnabled = lowEnabled;
    }

    /**
     * The holder idiom defers construction to the first call. JVM class initialization creates
     * exactly one instance, even when several threads call this first.
     */
    public static AdmobAdManager getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * Private, so the only instance is the one held by InstanceHolder.
     */
    private AdmobAdManager(){ }

    @Override
    public String getAdType() {
        return this.platformName;
    }

    @Override
    public void initFullscreen(final Activity activity) {
        // When this switch is off, neither interstitial is created and both ready checks stay
        // false.
        boolean admobInterstitialEnabled = Protocol.isAdEnabled("enable_admob_interstitial_ad","enable_admob_interstitial_ad");
        LogHelper.Logger.info(this.logTag,"enable_admob_interstitial_ad : " + admobInterstitialEnabled);
        if(admobInterstitialEnabled){
            // Both interstitials are later loaded with Protocol.admobRequest, so nothing is built
            // while it is null.
            if (Protocol.admobRequest == null){
                return;
            }
            // An existing interstitial means setup already ran, and returning keeps its unit id
            // and listener in place. This also skips the Low unit below, and releaseAds nulls the
            // field so setup can run again.
            if (interstitialAd != null){
                return;
            }
            // The primary unit is built only when its unit id is non-empty. An exception is logged
            // and swallowed, so the Low unit below is still attempted.
            if(!TextUtils.isEmpty(Protocol.admobAppKey)){

                try {
                    Cocos2dxHelper.sendCustomEventToCpp("onAdSdkInitStart", this.platformName);
                    LogHelper.Logger.info(this.logTag, " sAdmobAppKey:" + Protocol.admobAppKey);
                    LogHelper.Logger.info(this.logTag, "startAdmob");

                    if (!TextUtils.isEmpty(Protocol.admobAppId)) {
                        // This flag is shared with initVideo, so the app id is initialized only once,
                        // whichever path runs first.
                        if (Protocol.admobAppInitialized == false) {
                            Protocol.admobAppInitialized = true;
                            MobileAds.initialize(Protocol.activity, Protocol.admobAppId);
                            LogHelper.Logger.info(logTag, "初始化admob app 成功");
                        }
                    }
                    // rewardReady is inherited from BaseAd and is a different field from
                    // rewardedReady.
                    this.rewardReady = true;

                    // If a later line in this block throws, interstitialAd stays non-null, and
                    // later calls stop at the guard above.
                    interstitialAd = new InterstitialAd(Protocol.activity.getApplicationContext());
                    interstitialAd.setAdUnitId(Protocol.admobAppKey);
                    LogHelper.Logger.error("platform", Protocol.admobAppKey);
                    interstitialAd.setAdListener(interstitialListener);
                    Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", this.platformName);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.Logger.error("测试",e.getMessage());
                }
            }
            // The Low unit depends only on its own key, so it is created even when the primary key
            // is empty. This block has no try, so a failure here reaches the caller.
            if(!TextUtils.isEmpty(Protocol.admobLowAppKey)){

                lowInterstitialAd = new InterstitialAd(Protocol.activity.getApplicationContext());
                lowInterstitialAd.setAdUnitId(Protocol.admobLowAppKey);
                LogHelper.Logger.error("platform", Protocol.admobLowAppKey);
                lowInterstitialAd.setAdListener(lowInterstitialListener);
                // Both start events for the Low unit are sent together, right after it is built.
                Cocos2dxHelper.sendCustomEventToCpp("onAdSdkInitStart", "Admob_Low");
                Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", "Admob_Low");
            }
        }
    }

    @Override
    public void prepareAd() {

    }

    @Override
    public void initVideo(Activity activity) {
        // When this switch is off, neither rewarded path runs and only the error below is logged.
        boolean admobVideoEnable = Protocol.isAdEnabled("enable_Admob_video_ad","enable_Admob_video_ad");
        LogHelper.Logger.info(this.logTag,"enable_Admob_video_ad : " + admobVideoEnable);
        if(admobVideoEnable){

            LogHelper.Logger.debug(this.logTag,"admob_video_start");
            // The primary rewarded unit is prepared only when its unit id is non-empty.
            if(!TextUtils.isEmpty(Protocol.admobVideoUnitId)){
                LogHelper.Logger.debug(this.logTag,"admob_video是不是null false");
                try {
                    if (!TextUtils.isEmpty(Protocol.admobAppId)) {
                        if (Protocol.admobAppInitialized == false) {
                            Protocol.admobAppInitialized = true;
                            MobileAds.initialize(Protocol.activity, Protocol.admobAppId);
                            LogHelper.Logger.info(logTag, "初始化admob app 成功");
                        }
                    }
                    // sdkReady, inherited from BaseAd, is set before the rewarded instance is
                    // fetched.
                    this.sdkReady = true;
                    MobileAds.initialize(activity, Protocol.admobAppId);
                    rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
                    Cocos2dxHelper.sendCustomEventToCpp("onVideoAdInitStart", this.platformName);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            if (!TextUtils.isEmpty(Protocol.admobLowVideoUnitId)) {
                LogHelper.Logger.debug(this.logTag,"admob_video2是不是null false");
                try {
                    // The Low rewarded unit uses its own app id, admobAppId2, and its own
                    // once-only flag, separate from the primary app id.
                    if (!TextUtils.isEmpty(Protocol.admobAppId2)) {
                        if (Protocol.admobAppId2Initialized == false) {
                            Protocol.admobAppId2Initialized = true;
                            MobileAds.initialize(Protocol.activity, Protocol.admobAppId2);
                            LogHelper.Logger.info(logTag, "初始化admob2 app 成功");
                        }
                    }
                    MobileAds.initialize(activity, Protocol.admobAppId2);
                    // This overwrites rewardedVideoAd, so both paths leave a single rewarded
                    // object. isVideoReady and isLowVideoReady tell the units apart only by their
                    // flags.
                    rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
                    Cocos2dxHelper.sendCustomEventToCpp("onVideoAdInitStart", "Admob_Low");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else
        {
            LogHelper.Logger.error(this.logTag,"not start ApplovinVideo");
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public boolean isFullscreenReady() {
        // A non-null ad is not enough. showFullscreen clears the flag before each show, so a shown
        // interstitial is not reported ready again until the flag is set anew.
        return this.interstitialAd != null && this.primaryInterstitialReady;
    }

    /**
     * The Low counterpart of isFullscreenReady. showLowInterstitial clears the flag before each
     * show.
     */
    public boolean isLowInterstitialReady(){
        return  this.lowInterstitialAd != null && this.lowInterstitialReady;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean isVideoReady() {
        boolean videoCanShow = false;
        // Only rewardedReady is read here. The second unit's flag is checked by
        // isLowVideoReady against the same rewardedVideoAd.
        if (this.rewardedVideoAd != null && this.rewardedReady) {
            Log.e("TEST", "isVideoCanShow 333333");
            videoCanShow = true;
        }else {
            Log.e("TEST", "isVideoCanShow 444444");
        }

        return videoCanShow;
    }
    public boolean isLowVideoReady(){
        // rewardedVideoAd is the same object that isVideoReady checks, so only lowRewardedReady
        // separates the two results.
        return this.rewardedVideoAd!=null && this.lowRewardedReady;
    }

    @Override
    public void initBanner(final Activity activity) {
        //banner
        boolean admobBannerEnabled = Protocol.isAdEnabled("enable_admob_banner_ad","enable_admob_banner_ad");
        LogHelper.Logger.info(BannerAd.class.getName(), "enable_ad mob_ban ner_ad : " + admobBannerEnabled);
        if(admobBannerEnabled){
            // Both banners are later loaded with Protocol.admobBannerRequest, so neither is
            // created while it is null.
            if (Protocol.admobBannerRequest == null) {
                return;
            }
            // The null check means each banner is built once, until releaseAds clears it. Repeat
            // calls leave the existing view and listener in place.
            if(bannerAdView == null && !TextUtils.isEmpty(Protocol.admobBannerAppKey)){
                bannerAdView = new AdView(Protocol.activity);
                bannerAdView.setAdUnitId(Protocol.admobBannerAppKey);
                LogHelper.Logger.error("Platform", "sAdmobBannerAppKey：" + Protocol.admobBannerAppKey);
                Cocos2dxHelper.sendCustomEventToCpp("onBannerAdInitStart", this.platformName);
                // SMART_BANNER lets the SDK pick the banner height from the screen instead of a
                // fixed size.
                bannerAdView.setAdSize(AdSize.SMART_BANNER);
                bannerAdView.setAdListener(bannerListener);
            }
            // The Low banner is created independently of the primary one and needs only its own
            // key.
            if(lowBannerAdView == null && !TextUtils.isEmpty(Protocol.admobLowBannerAppKey)){
                lowBannerAdView = new AdView(Protocol.activity);
                lowBannerAdView.setAdUnitId(Protocol.admobLowBannerAppKey);
                LogHelper.Logger.error("Platform", "sAdmobBannerAppKey2：" + Protocol.admobLowBannerAppKey);
                Cocos2dxHelper.sendCustomEventToCpp("onBannerAdInitStart", "Admob_Low");
                lowBannerAdView.setAdSize(AdSize.SMART_BANNER);
                lowBannerAdView.setAdListener(lowBannerListener);
            }
        }
    }

    @Override
    public void addBannerView(RelativeLayout rootBox, RelativeLayout.LayoutParams layoutParams) {
        // Each missing piece makes this a silent no-op, so a call made before initBanner adds
        // nothing.
        if(rootBox == null) return;
        if (bannerAdView == null) return;
        if (layoutParams == null) return;
        // Android's addView throws for a view that already has a parent, so this is meant to run
        // once per view. relayoutBannerView removes the view before adding it again.
        rootBox.addView(bannerAdView, layoutParams);
    }

    public void addLowBannerView(RelativeLayout rootBox, RelativeLayout.LayoutParams layoutParams){
        // Only the view is checked here, so callers must pass a non-null rootBox and layoutParams.
        if (lowBannerAdView == null) return;
        rootBox.addView(lowBannerAdView,layoutParams);
    }

    @Override
    public boolean isBannerReady() {
        // loadBanner clears bannerLoaded, so this stays false while a banner request is
        // pending.
        return this.bannerAdView != null && true == bannerLoaded;
    }
    public boolean isLowBannerReady(){
        // The Low counterpart of isBannerReady, driven by lowBannerLoaded, which loadLowBanner
        // clears.
        return this.lowBannerAdView != null && true == lowBannerLoaded;
    }

    @Override
    public void loadFullscreen() {
        // The load itself is deferred: AdmobCheckTask gets this instance and runs after initDelay,
        // which is inherited from BaseAd.
        super.loadFullscreen();
        Runnable runnable = new AdmobCheckTask(this);
        Protocol.runDelayed(runnable,initDelay);

    }
    public void loadLowInterstitial(){
        LogHelper.Logger.info(this.logTag,"loadAdmob2 check");
        // The flag is cleared first, so isLowInterstitialReady returns false while the request is
        // pending or if it fails.
        this.lowInterstitialReady = false;
        if(this.lowInterstitialAd != null){
            LogHelper.Logger.info(this.logTag,"loadAdmob2: ");
            try {
                // InterstitialAd.loadAd is asynchronous. The isLoaded check right after it only
                // catches an ad that is already loaded, and otherwise the flag stays false here.
                lowInterstitialAd.loadAd(Protocol.admobRequest);
                if (lowInterstitialAd.isLoaded()){
                    this.lowInterstitialReady = true;
                }
            } catch (Exception e) {
                // A failed request leaves lowInterstitialReady false, because it was cleared
                // before the try.
                e.printStackTrace();
                LogHelper.Logger.error(this.logTag, e.getMessage());
            }

        }


    }



    @Override
    public void loadVideo() {
        super.loadVideo();
        LogHelper.Logger.info(this.logTag,"loadAdmob wait");
        // Both rewarded flags are cleared first, so isVideoReady and isLowVideoReady return
        // false until a flag is set again. The load task runs only after timeout.
        this.lowRewardedReady = false;
        this.rewardedReady = false;
        // AdmobLoadTask gets this instance and runs after the inherited timeout.
        Runnable runnable = new AdmobLoadTask(this);
        Protocol.runDelayed(runnable,timeout);
    }

    @Override
    public void loadBanner() {
        super.loadBanner();
        // Cleared before the request, so isBannerReady reports false until something marks this banner
        // loaded.
        this.bannerLoaded = false;
        if (bannerAdView != null){
            // The request is sent before onBannerLoadStart reports the primary banner's load
            // start.
            bannerAdView.loadAd(Protocol.admobBannerRequest);
            onBannerLoadStart(this.platformName);
            LogHelper.Logger.info(this.logTag,"loadAdmobBanner: ");
        }
    }

    public void loadLowBanner(){
        this.lowBannerLoaded = false;
        if (lowBannerAdView != null){
            // This uses the primary banner request. Unlike loadBanner, it reports no
            // onBannerLoadStart for this unit.
            lowBannerAdView.loadAd(Protocol.admobBannerRequest);
            LogHelper.Logger.info(this.logTag,"loadAdmobBanner2: ");
        }
    }

    /**
     * Shows the primary interstitial. The ready flag is cleared even when
     * the ad is null, because a loaded interstitial can be shown only once.
     */
    @Override
    public void showFullscreen() {
        LogHelper.Logger.info(this.logTag,"show Admob!");
        this.primaryInterstitialReady = false;
        if(this.interstitialAd != null){
            interstitialAd.show();
        }
    }
    public void showLowInterstitial(){
        LogHelper.Logger.info(this.logTag,"show Admob2!");
        // The flag is cleared even when no ad exists, so this unit is reported not ready until a
        // new load succeeds.
        this.lowInterstitialReady = false;
        if(this.lowInterstitialAd != null){
            lowInterstitialAd.show();
        }
    }

    @Override
    public void showVideo() {
        // This checks the SDK's own isLoaded and ignores both rewarded flags. It clears neither
        // flag, so they keep their values after a show.
        if(this.rewardedVideoAd != null && this.rewardedVideoAd.isLoaded()){
            rewardedVideoAd.show();
        }
    }

    /**
     * Makes the primary banner visible. It marks the banner as shown
     * globally even when no view exists. hideBanner is the counterpart that hides it.
     */
    @Override
    public void showBanner() {
        BannerAd.bannerShown = true;
        if (bannerAdView != null){
            bannerAdView.setVisibility(View.VISIBLE);
        }
    }

    public void showLowBanner(){
        // This is the same global flag the primary banner sets, so it does not tell which banner
        // is visible. Neither hide method resets it.
        BannerAd.bannerShown = true;
        if (lowBannerAdView != null){
            lowBannerAdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBanner() {
         try{
             if (bannerAdView != null){
                 // GONE also removes the banner from layout, unlike INVISIBLE. The hide event is
                 // sent only when a view exists.
                 bannerAdView.setVisibility(View.GONE);
                 Cocos2dxHelper.sendCustomEventToCpp("onBannerAdHide", this.platformName);
             }
        }catch (Exception e){
             e.printStackTrace();
             LogHelper.Logger.error("测试",e.getMessage());
        }
    }

    public void hideLowBanner(){
        try{
            if (lowBannerAdView != null){
                // Hides only the Low banner and reports it to C++ under "Admob_Low".
                lowBannerAdView.setVisibility(View.GONE);
                Cocos2dxHelper.sendCustomEventToCpp("onBannerAdHide", "Admob_Low");
            }
        }catch (Exception e){
            e.printStackTrace();
            LogHelper.Logger.error("测试",e.getMessage());
        }
    }

    @Override
    public void releaseAds() {
        // The rewarded object is destroyed but keeps its reference. The interstitials are only
        // dereferenced, and both banners are destroyed and nulled, so initFullscreen and
        // initBanner can build them again.
        if(this.rewardedVideoAd != null){
            rewardedVideoAd.destroy();
        }
        if(interstitialAd != null){
            interstitialAd = null;
        }
        if(lowInterstitialAd != null){
            lowInterstitialAd = null;
        }
        if(bannerAdView != null){
            bannerAdView.destroy();
            bannerAdView = null;
        }
        if(lowBannerAdView != null){
            lowBannerAdView.destroy();
            lowBannerAdView = null;
        }
    }

    @Override
    public void relayoutBannerView(RelativeLayout rootBox, RelativeLayout.LayoutParams layoutParams) {

        // The view is removed before re-adding because addView throws for a view that already has
        // a parent. The new layoutParams take effect on the re-add.
        if(this.bannerAdView != null && rootBox != null && layoutParams != null){
            rootBox.removeView(bannerAdView);
            rootBox.addView(bannerAdView, layoutParams);
        }
    }

    public void relayoutLowBannerView(RelativeLayout rootBox,RelativeLayout.LayoutParams layoutParams){
        // The Low counterpart of relayoutBannerView, with the same null guards.
        if(lowBannerAdView != null && rootBox != null && layoutParams != null){
            rootBox.removeView(lowBannerAdView);
            rootBox.addView(lowBannerAdView, layoutParams);
        }
    }

    @Override
    public Object getBannerView() {
        // Returns the banner view as an Object, or null before initBanner or after releaseAds.
        return this.bannerAdView != null ?  this.bannerAdView : null;
    }

    public Object getLowBannerView() {
        return this.lowBannerAdView != null?  this.lowBannerAdView : null;
    }



    /** -------interstitialAd监听---------*/
    InterstitialAd interstitialAd;
    private InterstitialAd lowInterstitialAd;
    /**
     * These listeners are created once, when the singleton is built, and each holds this instance.
     * The init methods reattach the same listener objects after releaseAds.
     */
    private AdListener interstitialListener = new AdmobInterstitialListener(this);
    private AdListener lowInterstitialListener = new AdmobLowInterstitialListener(this);
    private AdListener bannerListener = new AdmobBannerListener(this);
    private AdListener lowBannerListener = new AdmobLowBannerListener(this);
    /**
     * Shared by the primary and Low rewarded paths, since initVideo assigns both to this one
     * field.
     */
    RewardedVideoAd rewardedVideoAd;
    RewardedVideoAdListener rewardedListener =new AdmobRewardListener(this);

    /**
     * Loaded only when getInstance first touches it, which triggers construction of the singleton.
     */
    private static class InstanceHolder{
        private static final AdmobAdManager instance = new AdmobAdManager();

    }

}
