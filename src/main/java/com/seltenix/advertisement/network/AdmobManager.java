/*
 * Holds the state of the AdMob mediation rewarded video and interstitial ads in static fields,
 * along with the calls that set them up, load them and show them. initialize stores the activity
 * and reads the video unit ID from Umeng online config, falling back to a string resource. It
 * reads the interstitial ID from resources alone, then creates each ad once, guarded by
 * videoInitStarted and fullscreenInitStarted. loadFullscreen builds one AdRequest with extras for
 * several mediated networks, and the results arrive at listener objects, not here. The load and
 * show calls do nothing until initialize has created the matching ad object.
 */
package com.seltenix.advertisement.network;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.applovin.mediation.AppLovinExtras;
import com.applovin.mediation.ApplovinAdapter;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.tapjoy.TapjoyAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jirbo.adcolony.AdColonyAdapter;
import com.seltenix.advertisement.Protocol;
import com.umeng.analytics.UMMobclickController;
import com.vungle.mediation.VungleExtrasBuilder;
import com.vungle.mediation.VungleInterstitialAdapter;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxHelper;

import com.seltenix.util.LogHelper;

public class AdmobManager {
    static String tag = AdmobManager.class.getName();
    private static Activity activity;
    static String platformName = "AdmobMediation";
    private static boolean initialized;

    // Full screen
    static boolean fullscreenReady = false;
    /**
     * Only initialize creates this ad; loadFullscreen and showFullscreen return early while it is
     * null.
     */
    private static InterstitialAd fullscreenAd;
    private static long loadTimeoutMillis = 45000;
    private static long retryDelayMillis = 10000;
    private static long shortDelayMillis = 5000;
    private static long lastRequestTime = 0;
    /**
     * Only scheduleVideoLoad reads this value: the video load task runs 50000 ms, or 50 seconds,
     * after it is scheduled.
     */
    private static long fullscreenDelayMillis = 50000;
    private static long videoRetryMillis = 15000;
    private static boolean videoInitStarted = false;
    private static boolean fullscreenInitStarted = false;
    private static boolean mediationEnabled = false;
    private static boolean rewardedPending = false;
    public static String placement = "";


    // Video
    static String videoUnitId;
    /**
     * This instance is obtained from MobileAds in initialize. showVideo also needs videoReady,
     * which this file changes only through setVideoReady, or sets to false in scheduleVideoLoad.
     */
    static RewardedVideoAd videoAd;
    static boolean videoReady = false;
    static int maxFailCount = 3;
    static int failCount = 0;

    static RewardedVideoAdListener videoAdListener = new AdmobRewardedVideoListener();

    private static String fullscreenUnitId;
    /**
     * Scratch holder for the resource lookups, shared by the video and fullscreen IDs.
     * getIdentifier returns 0 when no string of that name exists, hence the > 0 checks.
     */
    private static int resourceId;

    public static boolean getInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean value) {
        initialized = value;
    }

    public static void setMaxFailCount(int value) {
        maxFailCount = value;
    }
    public static int getMaxFailCount() {
        return maxFailCount;
    }
    public static int getFailCount() {
        return failCount;
    }
    public static void setFailCount(int value) {
        failCount = value;
    }

    public static boolean getFullscreenReady() {
        return fullscreenReady;
    }
    public static void setFullscreenReady(boolean value) {
        fullscreenReady = value;
    }

    public static boolean getVideoReady() {
        return videoReady;
    }
    public static void setVideoReady(boolean value) {
        videoReady = value;
    }

    public static void initialize(Activity act)
    {
        activity = act;
        // The app-level SDK setup runs only when an app ID is configured and while
        // Protocol.admobAppInitialized is false; it then sets that flag. It passes
        // Protocol.activity, not act.
        if(false == TextUtils.isEmpty(Protocol.admobAppId) && false == Protocol.admobAppInitialized)
        {
            Protocol.admobAppInitialized = true;
            MobileAds.initialize(Protocol.activity, Protocol.admobAppId);
            LogHelper.Logger.debug(tag, "初始化admob app 成功");
        }

        // Online config comes first and overwrites any earlier video ID on every call; the
        // resource is consulted only when the config value is empty.
        videoUnitId = UMMobclickController.getConfigParams("admob_mediation_video");

        if(true == TextUtils.isEmpty(videoUnitId))
        {
            resourceId = activity.getResources().getIdentifier("admob_mediation_video", "string", activity.getPackageName());
            if(resourceId> 0){
                videoUnitId =  activity.getResources().getString(resourceId);
            }
        }

        if (false == TextUtils.isEmpty(videoUnitId)) {
            LogHelper.Logger.error(tag, "初始化++" + act + "++ sAdmobMediationVideoId:" + videoUnitId);
            boolean enable = Protocol.isAdEnabled("sAdmobMediationVideoId", "sAdmobMediationVideoId");
            LogHelper.Logger.debug(tag, "enablesAdmobMediationVideoId : " + enable);
            // Once the video ad has been set up, its setup is skipped
            if (enable && !videoInitStarted) {
                LogHelper.Logger.info(tag, "admob_mediationvideo是不是null false");
                try {

                    // This initialize call runs whenever the video setup runs, apart from the
                    // once-only guard above, and it uses the passed activity.
                    MobileAds.initialize(act, Protocol.admobAppId);
                    videoAd = MobileAds.getRewardedVideoAdInstance(act);

                    Cocos2dxHelper.sendCustomEventToCpp("onVideoAdInitStart", platformName);

                    // The flag is set only after the instance was obtained without an exception,
                    // so a failed attempt is retried on the next initialize call.
                    videoInitStarted = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Unlike the video ID, this ID comes only from resources and is looked up only while still
        // empty, so once found it is kept for later calls.
        if(true == TextUtils.isEmpty(fullscreenUnitId))
        {
            resourceId = act.getResources().getIdentifier("admob_mediation_fullscreen", "string", act.getPackageName());
            if(resourceId> 0){
                fullscreenUnitId =  act.getResources().getString(resourceId);
            }
        }

        if (false == TextUtils.isEmpty(fullscreenUnitId)) {
            LogHelper.Logger.error(tag, "初始化++" + act + "++ sAdmobMediationFullscreenId:" + fullscreenUnitId);
            boolean enable = Protocol.isAdEnabled("sAdmobMediationFullscreenId", "sAdmobMediationFullscreenId");
            LogHelper.Logger.debug(tag, "enableenableFullscreenAdmobMediation : " + enable);


            // After the first successful setup, later calls end here; this is the last block, so
            // nothing else is skipped.
            if (fullscreenInitStarted) {
                return;
            }

            if (enable) {

                LogHelper.Logger.info(tag, "admobmediation_mediation是不是null false");
                try {
                    LogHelper.Logger.debug(tag, "startAdmob");
                    com.jirbo.adcolony.LZBU0oi1opE.yGzIVzVlkGgzn("1");
                    com.jirbo.adcolony.LZBU0oi1opE.yGzIVzVlkGgzn(true);
                    // The ad is built on the application context of Protocol.activity, not on the
                    // act argument.
                    fullscreenAd = new InterstitialAd(Protocol.activity.getApplicationContext());
                    fullscreenAd.setAdUnitId(fullscreenUnitId);
                    LogHelper.Logger.error("platform", fullscreenUnitId);
                    // fullscreenAdListener is declared lower down, but as a static field it is set
                    // when the class loads, before any call of initialize.
                    fullscreenAd.setAdListener(fullscreenAdListener);
                    Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", platformName);
                    // This is set only when every step above succeeded; after an exception, the
                    // next initialize call tries again.
                    fullscreenInitStarted = true;
                }
                catch(Exception e){
                    e.printStackTrace();
                    LogHelper.Logger.error("测试", e.getMessage());
                }

            }
        }

    }

    private static AdListener fullscreenAdListener = new AdmobMediationInterstitialListener();

    public static void onSettingsChanged(boolean enabled) {

    }

    public static void destroyVideo()
    {
        // Does nothing when no video instance was ever created.
        if(videoAd != null)
        {
            videoAd.destroy();
        }

    }
    public static void scheduleVideoLoad() {
        LogHelper.Logger.debug(tag, "loadAdmob wait");
        // The flag is cleared at once, so showVideo does nothing during the 50-second wait and
        // until something marks the video ready again.
        videoReady = false;
        Protocol.runDelayed(new AdmobVideoLoadTask(), fullscreenDelayMillis);
    }
    public static void loadFullscreen() {
        // The flag is cleared first, so it stays false on every path except an interstitial that
        // already reports loaded.
        fullscreenReady = false;
        LogHelper.Logger.debug(tag, "loadAdmob check");
        if (fullscreenAd == null) {
            return;
        }

        // An ad that is already loaded is not requested again; it is only marked ready.
        if (fullscreenAd.isLoaded()) {
            fullscreenReady = true;
        } else {
            LogHelper.Logger.debug(tag, "loadAdmob: ");
            try{
                com.jirbo.adcolony.LZBU0oi1opE.vndQtK(true);
                com.jirbo.adcolony.LZBU0oi1opE.LZBU0oi1opE(true);

                // The Vungle placement ID comes from ApplicationInfo under this key and is the
                // only entry passed to the Vungle extras builder.
                String placementId = ApplicationInfo.getInfoByKey("Vungle_mediation_fullscreenid");

                Bundle extras = new VungleExtrasBuilder(new String[]{placementId}).build();


                final Bundle appLovindExtras =  new AppLovinExtras.Builder().setMuteAudio(true).build();

                final Bundle facebookExtras = new FacebookAdapter.FacebookExtrasBundleBuilder().setNativeAdChoicesIconExpandable(false).build();

                final Bundle tapjoyExtras = new TapjoyAdapter.TapjoyExtrasBundleBuilder().setDebug(true).build();



                // One request carries an extras bundle for each mediated network, keyed by its
                // adapter class.
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdColonyAdapter.class, com.jirbo.adcolony.LZBU0oi1opE.vndQtK())
                        .addNetworkExtrasBundle(ApplovinAdapter.class, appLovindExtras)

                        .addNetworkExtrasBundle(TapjoyAdapter.class, tapjoyExtras)
                        .addNetworkExtrasBundle(VungleInterstitialAdapter.class, extras)
                        .addNetworkExtrasBundle(FacebookAdapter.class, facebookExtras)
                        .build();
                // Loading is asynchronous: the result goes to fullscreenAdListener, and
                // fullscreenReady is not set here.
                fullscreenAd.loadAd(adRequest);

            }
            catch(Exception e)
            {
                // Any exception while building or sending the request is logged and dropped,
                // leaving fullscreenReady false.
                e.printStackTrace();
                LogHelper.Logger.error(tag, e.getMessage());
            }
        }

    }

    public static void showVideo() {
        LogHelper.Logger.debug(tag, "showAdmobMediationVideo ");
        // Both the flag and the instance are required; otherwise the call only logs.
        if (videoReady && videoAd != null) {
            videoAd.show();
        }
    }

    public static void showFullscreen() {
        LogHelper.Logger.debug(tag, "showAdmobMediationFullscreen ");
        if (fullscreenReady && fullscreenAd != null) {
            fullscreenAd.show();
        }
    }

}
