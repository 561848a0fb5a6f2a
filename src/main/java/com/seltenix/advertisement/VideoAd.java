/*
 * Static entry points for video ads. Init creates the CustomAd, posts a memory check to the UI
 * thread and registers a control listener. Load schedules a delayed load task, and ShowVideo posts
 * a show task to the UI thread when a video or fullscreen ad can show. onProtocolCreate replays
 * this state: Init again if it already ran, Load if one is pending, and a show if a video is
 * ready. Readiness is checked against AdMob and AppLovin first, then against each manager in
 * Protocol.adManagers.
 */
package com.seltenix.advertisement;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.seltenix.advertisement.network.AdmobAdManager;
import com.seltenix.advertisement.network.AppLovinAds;
import com.seltenix.advertisement.network.BaseAd;
import com.seltenix.mediation.CustomAd;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import java.util.List;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxHelper;

public class VideoAd {
    static String                       TAG = VideoAd.class.getName() + "LKCTAG";
    /**
     * Wait before the normal load path starts VideoLoadStartTask; loadIronSource uses the same
     * wait.
     */
    private static int                  loadDelay = 50000;
    /**
     * Shorter wait used only when Protocol.isDelayVideoLoad is set.
     */
    private static int 			        shortDelay = 2000;

    static boolean                      enabled = true;
    public static boolean               initialized = false;
    /**
     * Set by the normal Load path so onProtocolCreate can issue Load again.
     */
    public static boolean               loadPending = false;

    static CustomAd                     customAd;

// Initialization
    public static void Init() {
        LogHelper.Logger.d(TAG, "init VideoAd");
        initialized = true;
        // Each Init call replaces customAd, so a repeated Init from onProtocolCreate discards the
        // previous instance.
        customAd = new CustomAd();
        Protocol.runOnUiThread(new MemoryCheckTask());
        LogHelper.Logger.e("测试","myAdView 111111111111111111");
        ApplicationInfo.setOnCommonControlLister(new CommonControlListener());
    }
    private static class CommonControlListener implements ApplicationInfo.CommonControlListener {
        @Override
        public void onControlEvent(String infoString) {
           LogHelper.Logger.e("测试","可以调用到么:"+infoString);
        }
    }
    public static void setMuted(boolean muted) {
        MobileAds.setAppMuted(muted);
    }

    // Push lifecycle
    public static void onProtocolCreate() {
        Log.e("测试","protocol oncreate 222222222222222222222");
        // Init only runs here if it already ran once, so a fresh process that never called Init
        // skips it.
        if (initialized) {
            Init();
        }
        Log.e("测试","11111111.....");
        if (loadPending) {
            Load();
        }

        if (VideoAd.isVideoReady()) {
            Log.e("测试","protocol oncreate 333333");
            ShowVideo();
        }
    }

    // Termination
    public static void Destroy() {
    }

    // Releasing
    private static void release() {
    }

    // Loading
    public static void Load() {
        // Only the normal path sets loadPending; the delayed path schedules VideoLoadTask without
        // marking a pending load.
        if(!Protocol.isDelayVideoLoad) {
            Log.e("测试","正常加载视频.....");
            loadPending = true;
            LogHelper.Logger.i(TAG, "load wait");
            Protocol.runDelayed(new VideoLoadStartTask(), loadDelay);
        }else{
            Protocol.runDelayed(new VideoLoadTask(),shortDelay);
        }
    }

    /**
     * Iron source video mode load ad
     *
     * @param weightList ironsouce weight list
     */
    static void loadIronSource(List<String> weightList) {
        LogHelper.Logger.i(TAG, "loadMyad wait");
        // The log listener is registered now, but the load itself starts only after loadDelay.
        IronSource.setLogListener(new IronSourceLogListener());
        Protocol.runDelayed(new LoadMyAdTask(weightList), loadDelay);
    }

    public static void scheduleAdLoad() {
        Protocol.runOnUiThread(new CustomAdShowTask());
    }
    public static void ShowVideo() {
        LogHelper.Logger.i(TAG,"显示视频广告");
        // FullscreenAd.canShow can let the show task run even when no video network is ready.
        if (isVideoReady() || FullscreenAd.canShow()) {
            LogHelper.Logger.i(TAG,"ShowVideo wait");
            Protocol.runOnUiThread(new VideoShowTask());
        } else {
            LogHelper.Logger.i(TAG,"ShowVideo error, no init");
        }
    }

    public static void onVideoCompleted(String id) {
        LogHelper.Logger.i(TAG,"FullscreenAd.ForcedShow onVideoCompleted ");
        UMMobclickController.event("FullscreenAd_ForcedShow_onVideoCompleted", null);
        Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted");
        Cocos2dxHelper.sendCustomEventToCpp("onForceFullscreen",id);
    }
    

    /**
     * 是否准备就绪
     */
    public static boolean isVideoReady() {
        // && binds tighter than ||, so this is true when AdMob's low video is ready and enabled,
        // or when AppLovin's second video is ready and high is enabled.
        if (AdmobAdManager.getInstance().isLowVideoReady() &&AdmobAdManager.getInstance().isLowEnabled()||(AppLovinAds.getInstance().isSecondVideoReady() && AppLovinAds.getInstance().isHighEnabled())) {
            return true;
        } else  {
            // Falls back to the registered managers and returns on the first one that is both
            // video-ready and enabled; an empty map yields false.
            for (BaseAd ad : Protocol.adManagers.values()) {
                LogHelper.Logger.d("isVideoReady", "ad Name " + ad.getAdType() + ".isWeightHas() " + ad.isEnabled());
                LogHelper.Logger.d("isVideoReady", "ad Name " + ad.getAdType() + ".isVideoCanShow " + ad.isVideoReady());
                if (ad.isVideoReady() && ad.isEnabled()) {
                    LogHelper.Logger.d(TAG ,"ad Name 视频广告加载完成,可以显示");
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Checking if mediation custom video is ready.
     *
     * @return custom video is ready or not ready
     */
    public static boolean isCustomAdReady() {
        // The null check covers calls made before Init has created customAd.
        if ((customAd != null) && customAd.isReady()) {
            LogHelper.Logger.i(TAG,"自定义广告能显示");
            return true;
        } else {
            return false;
        }
    }

    // Lifecycle
    public static void Pause() {
    }

    public static void Resume() {
    }
}
