/*
 * Loads ad-network keys, zone ids and unit ids once, when the class is first loaded, then
 * registers one manager per network in a map keyed by ad type. Each id comes from a remote config
 * parameter when that parameter is non-empty, else from the app string resource of the same name.
 * The static block initializes several SDKs, reads the optional earliest-allowed ad time and
 * applies any remote weight list after the managers are registered. Activity lifecycle calls are
 * forwarded to every registered manager, and foreground tracking gates ad loading. Per-category
 * AdEntry lists feed a weighted ordering that is rebuilt in one shared list on each request.
 */
package com.seltenix.advertisement;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltenix.advertisement.network.AdColonyAds;
import com.seltenix.advertisement.network.AdmobAdManager;
import com.seltenix.advertisement.network.AppLovinAds;
import com.seltenix.advertisement.network.MintegralAd;
import com.seltenix.advertisement.network.UnityAdsManager;
import com.seltenix.advertisement.network.BaseAd;
import com.seltenix.advertisement.network.ChartboostAds;
import com.seltenix.advertisement.network.IronSourceAd;
import com.seltenix.advertisement.network.MoPubAdNetwork;
import com.seltenix.advertisement.network.TapjoyAd;
import com.seltenix.advertisement.network.VungleNetwork;
import com.seltenix.advertisement.network.FacebookAds;
import com.seltenix.adpush.AdPushManager;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;

public class Protocol {

    /**
     * Log tag; it holds the fully qualified class name, not the simple name.
     */
    static String TAG = Protocol.class.getName();

    public static final String ADCOLONY_NAME = "AdColony";
    public static final String ADMOB_MEDIATION_NAME = "AdmobMediation";
    public static final String ADMOB_LOW_NAME = "Admob_Low";
    public static final String MINTEGRAL_NAME = "Mintegral";
    public static final String APPLOVIN_NAME = "Applovin";
    public static final String APPLOVIN_HIGH_NAME = "Applovin_High";
    public static final String MOPUB_NAME = "Mopub";
    public static final String CHARTBOOST_NAME = "Chartboost";
    public static final String TAPJOY_NAME = "Tapjoy";
    public static final String UNITY_NAME = "Unity3d";
    public static final String IRONSOURCE_NAME = "IronSource";
    public static final String VUNGLE_NAME = "Vungle";
    public static final String FACEBOOK_NAME = "Facebook";
    public static final String ADMOB_NAME = "Admob";

    /**
     * Every id field below starts as the empty string and is assigned by the static block, so an
     * id that is set neither remotely nor in resources is left empty.
     */
    public static String appLovinSdkKey = "";
    public static String admobAppKey = "";
    public static String admobLowAppKey = "";
    public static String admobBannerAppKey = "";
    public static String admobLowBannerAppKey = "";
    public static String ironSourceAppKey= "";
    public static String mopubBannerId= "";
    public static String mopubBannerId2= "";
    public static String mopubBannerId3= "";
    public static String mopubBannerId4= "";
    public static String mopubBannerId5= "";
    public static String mopubFullscreenId= "";
    public static String mopubFullscreenId2= "";
    public static String mopubFullscreenId3= "";
    public static String mopubFullscreenId4= "";
    public static String mopubFullscreenId5= "";
    public static String mopubFullscreenId6= "";
    public static String mopubVideoId= "";
    public static String mopubVideoId2= "";
    public static String mopubVideoId3= "";
    public static String mopubVideoId4= "";
    public static String mopubVideoId5= "";
    public static String mopubVideoId6= "";
    public static String unityGameId = "";
    public static String admobVideoUnitId = "";
    public static String admobLowVideoUnitId = "";

    public static String admobAppId = "";
    public static String admobAppId2 = "";

    public static String chartboostAppId = "";
    public static String chartboostAppSignature = "";

    public static String mintegralAppId = "";
    public static String mintegralAppKey = "";
    public static String mintegralFullscreenId = "";
    public static String mintegralVideoId = "";

    public static String appLovinVideoZoneId = "";
    public static String appLovinFullscreenZoneId = "";
    public static String appLovinBannerZoneId = "";
    public static String appLovinHighVideoZoneId = "";
    public static String appLovinHighFullscreenZoneId = "";
    public static String appLovinHighBannerZoneId = "";

    /**
     * Resolved at class-load time, so the Cocos2dx activity must already exist when Protocol is
     * first touched; packageName and resources below depend on it.
     */
    public static Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
    public static final boolean DEFAULT_ENABLED = false;

    /**
     * Each of these three requests stays null unless the matching admob key or video unit id is
     * non-empty during static initialization.
     */
    public static AdRequest admobRequest = null;//屏幕广告
    public static AdRequest admobBannerRequest = null;//横幅广告
    public static AdRequest admobVideoRequest = null;//视频广告

    /**
     * Earliest time, in epoch milliseconds, at which ads may run; 0 means no restriction, and
     * isAllowAdTime then returns true.
     */
    public static long allowAdTimeMillis = 0;

    public static boolean otherAdsEnabled = false;
    /** Once-only guards for MobileAds.initialize with admobAppId and admobAppId2. */
    public static boolean admobAppInitialized = false;
    /**
     * The two flags are independent, so each app id can be initialized once regardless of the
     * other.
     */
    public static boolean admobAppId2Initialized = false;
    public static boolean initFlag = false;

    /**
     * Package name and resources are used together with getIdentifier to find fallback string
     * resources named like the remote config keys.
     */
    static String packageName = activity.getPackageName();//包名
    static Resources resources = activity.getResources();//资源文件获取游戏配置

    /**
     * Foreground state read by canLoadAds; it starts true so loading is allowed before the first
     * check runs.
     */
    public static boolean adsPaused = false;
    public static boolean isAppInForeground = true;
    /**
     * Set by onResume and cleared by onStop; fallbackForegroundStatus copies it into
     * isAppInForeground when both system checks throw.
     */
    public static boolean isActivityResumed = false;

    /// AdInfo 信息
    static ArrayList<AdEntry> defaultAdInfoList = new ArrayList<AdEntry>();
    /**
     * Per-category lists of AdEntry weights; findOrCreateAdInfo adds entries by name and the
     * public getters pass them through computeWeightedAdInfos.
     */
    static ArrayList<AdEntry> bannerAdInfoList = new ArrayList<AdEntry>();
    static ArrayList<AdEntry> secondaryAdInfoList = new ArrayList<AdEntry>();
    static ArrayList<AdEntry> videoAdInfoList = new ArrayList<AdEntry>();
    //加权算法生成 AdInfo List
    private static ArrayList<AdEntry> weightedAdInfoList = new ArrayList<AdEntry>();

    public static String facebookFullscreenAppKey = "";
    public static String facebookBannerAppKey = "";
    public static String facebookVideoId = "";

    /**
     * Keyed by each manager's getAdType value; initAdManagers clears and refills it, and the
     * lifecycle methods iterate over its values.
     */
    public static Map<String, BaseAd> adManagers = new HashMap<String, BaseAd>();

    /**
     * Assigned at the start of the static block, before initDataFromServer registers it, so the
     * observer manager never receives null from this path.
     */
    private static org.cocos2dx.lib.StringCallback configListener;

    /**
     * True only when the app info key "isDealyVideoLoad" has the exact value "true".
     */
    public static boolean isDelayVideoLoad;//判断是否延迟加载
    static boolean isUseWeightArithmetic = false;//简单的加权算法
    /**
     * Weight counted in computeWeightedAdInfos for entries whose isUseWeight is true, in place of
     * their own weight; it stays 0 unless the remote parameter parses as an integer.
     */
    static int defaultAdWeight = 0;//默认是加载广告权重
    /**
     * Read from the "TestDevices" string resource and passed to the Facebook settings as a single
     * entry.
     */
    private static String testDevices;
    /**
     * Set by destroyAds; onCreate then rebuilds the banner, fullscreen and video ads.
     */
    public static boolean isDestroyed;

    /**
     * Fetches a JSON array of IronSource ad-type names from server data and hands them to
     * VideoAd.loadIronSource.
     */
    public static void logIronSourceAdTypes() {
        try {
            // A null array skips the load entirely; no empty list is passed on.
            JSONArray jArray =  ApplicationInfo.getListDataFromServer("IronSourceAgentAdType");
            if(jArray != null) {
                List<String> adTypes = new ArrayList<String>();
                for (int i = 0; i < jArray.length(); i++) {
                    // Each element is cast to String, so any non-string element throws, the catch
                    // below prints it and loadIronSource is not called.
                    Log.e("获得数据", (String) jArray.get(i));
                    adTypes.add((String) jArray.get(i));
                }
                // The custom video loads with these ad types.
                VideoAd.loadIronSource(adTypes);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Registers the config listener with the observer manager and then loads the IronSource ad
     * types.
     */
    public static void initDataFromServer(){
        Logger.debug("获得数据","initDataFromServer");
        Log.e("获得数据","initDataFromServer");
        try {

            // Both calls share one try block, so if registering the callback throws, the
            // IronSource ad types are not loaded.
            ApplicationInfo.getObserverManager().addCallback(configListener);
            logIronSourceAdTypes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reflects the app info flag as overridden by the remote "ad_view_weight_enable" parameter, or
     * later changes made through EnableAdWeightTask.
     */
    public static boolean isUseWeightArithmetic() {
        return isUseWeightArithmetic;
    }

    static {
        // Must run before initDataFromServer on the next lines, which passes this listener to
        // addCallback.
        configListener = new UpdateNotifyListener();
        Logger.debug("测试","Protocol !!!!!!!!!!!!!!!");
        initDataFromServer();

        Logger.debug("测试","Protocol 22222222222222");
        //初始化 Delay Video Load 标志
        if("true".equals(ApplicationInfo.getInfoByKey("isDealyVideoLoad"))){
            isDelayVideoLoad = true;
        }else {
            isDelayVideoLoad = false;
        }
        //初始化广告权重
        isUseWeightArithmetic = "true".equals(ApplicationInfo.getInfoByKey("isUseWeightArithmetic"));
        // A non-empty remote value overrides the app info flag: exactly "false" turns weighting
        // off, and any other text, such as "no", turns it on.
        String  weightEnable = UMMobclickController.getConfigParams("ad_view_weight_enable");
        if(!TextUtils.isEmpty(weightEnable)){
            if(weightEnable.equals("false")){
                isUseWeightArithmetic = false;
            }else{
                isUseWeightArithmetic = true;
                Logger.debug("测试","执行到 s_bUseWeightArithmetic = true  !!!!!!!!!!!!!!!");
            }
        }
        String  iDefaultWeightStr = UMMobclickController.getConfigParams("ad_default_view_weight");
        if(!TextUtils.isEmpty(iDefaultWeightStr)){
            try {
                // A non-numeric value such as "ten" throws NumberFormatException, which is
                // printed, and defaultAdWeight stays 0.
                defaultAdWeight = Integer.valueOf(iDefaultWeightStr);
                Logger.debug("测试","执行到 s_iDefaultAdWeight:" + defaultAdWeight);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        //加载广告 配置信息
        admobAppKey = UMMobclickController.getConfigParams("admob_appkey");
        // Each id below follows the same rule: the remote parameter wins when non-empty, otherwise
        // the string resource of the same name is used if getIdentifier finds it (a result above
        // 0), otherwise the field keeps the empty or null value returned by the remote lookup.
        if(true==TextUtils.isEmpty(admobAppKey)) {
            int key = resources.getIdentifier("admob_appkey", "string", packageName);
            if (key > 0) {
                admobAppKey = resources.getString(key);
            }
        }
        admobLowAppKey = UMMobclickController.getConfigParams("admob_low_appkey");
        if(true==TextUtils.isEmpty(admobLowAppKey)) {
            int key = resources.getIdentifier("admob_low_appkey", "string", packageName);
            if (key > 0) {
                admobLowAppKey = resources.getString(key);
            }
        }
        admobAppId = UMMobclickController.getConfigParams("admob_app_id");
        if(true==TextUtils.isEmpty(admobAppId)) {
            int key = resources.getIdentifier("admob_app_id", "string", packageName);
            if (key > 0) {
                admobAppId = resources.getString(key);
            }
        }
        admobAppId2 = UMMobclickController.getConfigParams("admob_app_id2");
        if(true==TextUtils.isEmpty(admobAppId2)) {
            int key = resources.getIdentifier("admob_app_id2", "string", packageName);
            if (key > 0) {
                admobAppId2 = resources.getString(key);
            }
        }
        ironSourceAppKey = UMMobclickController.getConfigParams("ironSource_appkey");
        if(true==TextUtils.isEmpty(ironSourceAppKey))
        {
            Logger.info(TAG,"sIronSourceAppKey is null");
            int key = resources.getIdentifier("ironSource_appkey", "string", packageName);
            if(key > 0){
                ironSourceAppKey = resources.getString(key);
                Logger.info(TAG,"sIronSourceAppKey："+ ironSourceAppKey);
            }
        }

        // The five banner, six fullscreen and six video MoPub ids each use the
        // remote-then-resource fallback independently, so a missing id is logged and only that
        // slot stays empty.
        mopubBannerId = UMMobclickController.getConfigParams("mopub_banner_id");
        if(true==TextUtils.isEmpty(mopubBannerId))
        {
            Logger.info(TAG,"sMopubBannerKey is null");
            int key = resources.getIdentifier("mopub_banner_id", "string", packageName);
            if(key > 0){
                mopubBannerId = resources.getString(key);
                Logger.info(TAG,"mopub_banner_id："+ mopubBannerId);
            }
        }

        mopubBannerId2 = UMMobclickController.getConfigParams("mopub_banner_id2");
        if(true==TextUtils.isEmpty(mopubBannerId2))
        {
            Logger.info(TAG,"sMopubBannerKey2 is null");
            int key = resources.getIdentifier("mopub_banner_id2", "string", packageName);
            if(key > 0){
                mopubBannerId2 = resources.getString(key);
                Logger.info(TAG,"mopub_banner_id2："+ mopubBannerId2);
            }
        }

        mopubBannerId3 = UMMobclickController.getConfigParams("mopub_banner_id3");
        if(true==TextUtils.isEmpty(mopubBannerId3))
        {
            Logger.info(TAG,"sMopubBannerKey3 is null");
            int key = resources.getIdentifier("mopub_banner_id3", "string", packageName);
            if(key > 0){
                mopubBannerId3 = resources.getString(key);
                Logger.info(TAG,"mopub_banner_id3："+ mopubBannerId3);
            }
        }

        mopubBannerId4 = UMMobclickController.getConfigParams("mopub_banner_id4");
        if(true==TextUtils.isEmpty(mopubBannerId4))
        {
            Logger.info(TAG,"sMopubBannerKey4 is null");
            int key = resources.getIdentifier("mopub_banner_id4", "string", packageName);
            if(key > 0){
                mopubBannerId4 = resources.getString(key);
                Logger.info(TAG,"mopub_banner_id4："+ mopubBannerId4);
            }
        }

        mopubBannerId5 = UMMobclickController.getConfigParams("mopub_banner_id5");
        if(true==TextUtils.isEmpty(mopubBannerId5))
        {
            Logger.info(TAG,"sMopubBannerKey5 is null");
            int key = resources.getIdentifier("mopub_banner_id5", "string", packageName);
            if(key > 0){
                mopubBannerId5 = resources.getString(key);
                Logger.info(TAG,"mopub_banner_id5："+ mopubBannerId5);
            }
        }

        mopubFullscreenId = UMMobclickController.getConfigParams("mopub_fullscreen_id");
        if(true==TextUtils.isEmpty(mopubFullscreenId))
        {
            Logger.info(TAG,"sMopubFullscreenKey is null");
            int key = resources.getIdentifier("mopub_fullscreen_id", "string", packageName);
            if(key > 0){
                mopubFullscreenId = resources.getString(key);
                Logger.info(TAG,"mopub_fullscreen_id："+ mopubFullscreenId);
            }
        }

        mopubFullscreenId2 = UMMobclickController.getConfigParams("mopub_fullscreen_id2");
        if(true==TextUtils.isEmpty(mopubFullscreenId2))
        {
            Logger.info(TAG,"sMopubFullscreenKey2 is null");
            int key = resources.getIdentifier("mopub_fullscreen_id2", "string", packageName);
            if(key > 0){
                mopubFullscreenId2 = resources.getString(key);
                Logger.info(TAG,"mopub_fullscreen_id2："+ mopubFullscreenId2);
            }
        }

        mopubFullscreenId3 = UMMobclickController.getConfigParams("mopub_fullscreen_id3");
        if(true==TextUtils.isEmpty(mopubFullscreenId3))
        {
            Logger.info(TAG,"sMopubFullscreenKey3 is null");
            int key = resources.getIdentifier("mopub_fullscreen_id3", "string", packageName);
            if(key > 0){
                mopubFullscreenId3 = resources.getString(key);
                Logger.info(TAG,"mopub_fullscreen_id3："+ mopubFullscreenId3);
            }
        }

        mopubFullscreenId4 = UMMobclickController.getConfigParams("mopub_fullscreen_id4");
        if(true==TextUtils.isEmpty(mopubFullscreenId4))
        {
            Logger.info(TAG,"sMopubFullscreenKey4 is null");
            int key = resources.getIdentifier("mopub_fullscreen_id4", "string", packageName);
            if(key > 0){
                mopubFullscreenId4 = resources.getString(key);
                Logger.info(TAG,"mopub_fullscreen_id4："+ mopubFullscreenId4);
            }
        }

        mopubFullscreenId5 = UMMobclickController.getConfigParams("mopub_fullscreen_id5");
        if(true==TextUtils.isEmpty(mopubFullscreenId5))
        {
            Logger.info(TAG,"sMopubFullscreenKey5 is null");
            int key = resources.getIdentifier("mopub_fullscreen_id5", "string", packageName);
            if(key > 0){
                mopubFullscreenId5 = resources.getString(key);
                Logger.info(TAG,"mopub_fullscreen_id5："+ mopubFullscreenId5);
            }
        }

        mopubFullscreenId6 = UMMobclickController.getConfigParams("mopub_fullscreen_id6");
        if(true==TextUtils.isEmpty(mopubFullscreenId6))
        {
            Logger.info(TAG,"sMopubFullscreenKey6 is null");
            int key = resources.getIdentifier("mopub_fullscreen_id6", "string", packageName);
            if(key > 0){
                mopubFullscreenId6 = resources.getString(key);
                Logger.info(TAG,"mopub_fullscreen_id6："+ mopubFullscreenId6);
            }
        }

        mopubVideoId = UMMobclickController.getConfigParams("mopub_video_id");
        if(true==TextUtils.isEmpty(mopubVideoId))
        {
            Logger.info(TAG,"sMopubVideoKey is null");
            int key = resources.getIdentifier("mopub_video_id", "string", packageName);
            if(key > 0){
                mopubVideoId = resources.getString(key);
                Logger.info(TAG,"mopub_video_id："+ mopubVideoId);
            }
        }

        mopubVideoId2 = UMMobclickController.getConfigParams("mopub_video_id2");
        if(true==TextUtils.isEmpty(mopubVideoId2))
        {
            Logger.info(TAG,"sMopubVideoKey2 is null");
            int key = resources.getIdentifier("mopub_video_id2", "string", packageName);
            if(key > 0){
                mopubVideoId2 = resources.getString(key);
                Logger.info(TAG,"mopub_video_id2："+ mopubVideoId2);
            }
        }

        mopubVideoId3 = UMMobclickController.getConfigParams("mopub_video_id3");
        if(true==TextUtils.isEmpty(mopubVideoId3))
        {
            Logger.info(TAG,"sMopubVideoKey3 is null");
            int key = resources.getIdentifier("mopub_video_id3", "string", packageName);
            if(key > 0){
                mopubVideoId3 = resources.getString(key);
                Logger.info(TAG,"mopub_video_id3："+ mopubVideoId3);
            }
        }

        mopubVideoId4 = UMMobclickController.getConfigParams("mopub_video_id4");
        if(true==TextUtils.isEmpty(mopubVideoId4))
        {
            Logger.info(TAG,"sMopubVideoKey4 is null");
            int key = resources.getIdentifier("mopub_video_id4", "string", packageName);
            if(key > 0){
                mopubVideoId4 = resources.getString(key);
                Logger.info(TAG,"mopub_video_id4："+ mopubVideoId4);
            }
        }

        mopubVideoId5 = UMMobclickController.getConfigParams("mopub_video_id5");
        if(true==TextUtils.isEmpty(mopubVideoId5))
        {
            Logger.info(TAG,"sMopubVideoKey5 is null");
            int key = resources.getIdentifier("mopub_video_id5", "string", packageName);
            if(key > 0){
                mopubVideoId5 = resources.getString(key);
                Logger.info(TAG,"mopub_video_id5："+ mopubVideoId5);
            }
        }

        mopubVideoId6 = UMMobclickController.getConfigParams("mopub_video_id6");
        if(true==TextUtils.isEmpty(mopubVideoId6))
        {
            Logger.info(TAG,"sMopubVideoKey6 is null");
            int key = resources.getIdentifier("mopub_video_id6", "string", packageName);
            if(key > 0){
                mopubVideoId6 = resources.getString(key);
                Logger.info(TAG,"mopub_video_id6："+ mopubVideoId6);
            }
        }

        admobBannerAppKey = UMMobclickController.getConfigParams("admob_appkey_banner");
        if(true==TextUtils.isEmpty(admobBannerAppKey)) {
            int key = resources.getIdentifier("admob_appkey_banner", "string", packageName);
            if (key > 0) {
                admobBannerAppKey = resources.getString(key);
            }
        }
        admobLowBannerAppKey = UMMobclickController.getConfigParams("admob_low_appkey_banner");
        if(true==TextUtils.isEmpty(admobLowBannerAppKey)) {
            int key = resources.getIdentifier("admob_low_appkey_banner", "string", packageName);
            if (key > 0) {
                admobLowBannerAppKey = resources.getString(key);
            }
        }

        unityGameId = UMMobclickController.getConfigParams("unity_gameId");
        if(true==TextUtils.isEmpty(unityGameId)) {
            int key = resources.getIdentifier("unity_gameId", "string", packageName);
            if (key > 0) {
                unityGameId = resources.getString(key);
            }
        }
        admobVideoUnitId = UMMobclickController.getConfigParams("admob_videoUnitId");
        if(true==TextUtils.isEmpty(admobVideoUnitId)) {
            int key = resources.getIdentifier("admob_videoUnitId", "string", packageName);
            if (key > 0) {
                admobVideoUnitId = resources.getString(key);
            }
        }

        admobLowVideoUnitId = UMMobclickController.getConfigParams("admob_low_videoUnitId");
        if(true==TextUtils.isEmpty(admobLowVideoUnitId)) {
            int key = resources.getIdentifier("admob_low_videoUnitId", "string", packageName);
            if (key > 0) {
                admobLowVideoUnitId = resources.getString(key);
            }
        }

        // An AdRequest is built only when its key is non-empty; the same "test_device" resource is
        // read for the fullscreen, banner and video requests.
        if (!TextUtils.isEmpty(admobAppKey)) {
            AdRequest.Builder builder = new AdRequest.Builder();

            //获取test_device值(Admob广告请求设备)
            int key = resources.getIdentifier("test_device", "string", packageName);
            if (key > 0) {
                String deviceIDstr = resources.getString(key);
                if (!TextUtils.isEmpty(deviceIDstr)) {
                    // The resource is split on commas without trimming, so "a, b" registers "a"
                    // and " b" with its leading space as test devices.
                    String[] deviceIDList = deviceIDstr.split(",");
                    for (int i = 0; i < deviceIDList.length; i++) {
                        builder.addTestDevice(deviceIDList[i]);
                        Logger.debug("测试设备", deviceIDList[i]);
                    }
                }
            }
            // The built request is kept in a static field for reuse by later ad loads.
            admobRequest = builder.build();
        }
        if (!TextUtils.isEmpty(admobBannerAppKey)) {
            AdRequest.Builder builder = new AdRequest.Builder();

            //获取test_device值(Admob广告请求设备)
            int key = resources.getIdentifier("test_device", "string", packageName);
            if (key > 0) {
                String deviceIDstr = resources.getString(key);
                if (!TextUtils.isEmpty(deviceIDstr)) {
                    String[] deviceIDList = deviceIDstr.split(",");
                    for (int i = 0; i < deviceIDList.length; i++) {
                        builder.addTestDevice(deviceIDList[i]);
                        Logger.debug("测试设备", deviceIDList[i]);
                    }
                }
            }
            admobBannerRequest = builder.build();
        }
        if (!TextUtils.isEmpty(admobVideoUnitId)) {
            AdRequest.Builder builder = new AdRequest.Builder();

            //获取test_device值(Admob广告请求设备)
            int key = resources.getIdentifier("test_device", "string", packageName);
            if (key > 0) {
                String deviceIDstr = resources.getString(key);
                if (!TextUtils.isEmpty(deviceIDstr)) {
                    String[] deviceIDList = deviceIDstr.split(",");
                    for (int i = 0; i < deviceIDList.length; i++) {
                        builder.addTestDevice(deviceIDList[i]);
                        Logger.debug("测试设备", deviceIDList[i]);
                    }
                }
            }
            admobVideoRequest = builder.build();
        }
        appLovinSdkKey = UMMobclickController.getConfigParams("AppLovinSdkKey");
        if(true==TextUtils.isEmpty(appLovinSdkKey)) {
            int key = resources.getIdentifier("AppLovinSdkKey", "string", packageName);
            if (key > 0) {
                appLovinSdkKey = resources.getString(key);
            }
        }
        // The AppLovin SDK is initialized only when an SDK key was found, and user consent and the
        // age-restricted flag are set to true together with initialization.
        if (!TextUtils.isEmpty(appLovinSdkKey)) {
            Logger.debug("TAGTEST","applovinSDK initkey:"+appLovinSdkKey);
            AppLovinSdk.initializeSdk(activity);
            //年龄限制
            AppLovinPrivacySettings.setHasUserConsent(true,activity);
            AppLovinPrivacySettings.setIsAgeRestrictedUser(true,activity);

        }
        //applovin
        appLovinBannerZoneId = UMMobclickController.getConfigParams("appLovin_banner_zoneid");
        // AppLovin banner, fullscreen and video zone ids, each with a separate high-tier
        // counterpart, each resolved with the same remote-then-resource rule.
        if(true==TextUtils.isEmpty(appLovinBannerZoneId)) {
            int key = resources.getIdentifier("appLovin_banner_zoneid", "string", packageName);
            if (key > 0) {
                appLovinBannerZoneId = resources.getString(key);
            }
        }

        appLovinHighBannerZoneId = UMMobclickController.getConfigParams("appLovin_high_banner_zoneid");
        if(true==TextUtils.isEmpty(appLovinHighBannerZoneId)) {
            int key = resources.getIdentifier("appLovin_high_banner_zoneid", "string", packageName);
            if (key > 0) {
                appLovinHighBannerZoneId = resources.getString(key);
            }
        }
        appLovinFullscreenZoneId = UMMobclickController.getConfigParams("appLovin_fullscreen_zoneid");
        if(true==TextUtils.isEmpty(appLovinFullscreenZoneId)) {
            int key = resources.getIdentifier("appLovin_fullscreen_zoneid", "string", packageName);
            if (key > 0) {
                appLovinFullscreenZoneId = resources.getString(key);
            }
        }

        appLovinHighFullscreenZoneId = UMMobclickController.getConfigParams("appLovin_high_fullscreen_zoneid");
        if(true==TextUtils.isEmpty(appLovinHighFullscreenZoneId)) {
            int key = resources.getIdentifier("appLovin_high_fullscreen_zoneid", "string", packageName);
            if (key > 0) {
                appLovinHighFullscreenZoneId = resources.getString(key);
            }
        }

        appLovinVideoZoneId = UMMobclickController.getConfigParams("appLovin_video_zoneid");
        if(true==TextUtils.isEmpty(appLovinVideoZoneId)) {
            int key = resources.getIdentifier("appLovin_video_zoneid", "string", packageName);
            if (key > 0) {
                appLovinVideoZoneId = resources.getString(key);
            }
        }

        appLovinHighVideoZoneId = UMMobclickController.getConfigParams("appLovin_high_video_zoneid");
        if(true==TextUtils.isEmpty(appLovinHighVideoZoneId)) {
            int key = resources.getIdentifier("appLovin_high_video_zoneid", "string", packageName);
            if (key > 0) {
                appLovinHighVideoZoneId = resources.getString(key);
            }
        }

        //chartboost
        chartboostAppId =  UMMobclickController.getConfigParams("chartboost_app_id");
        // Chartboost id and signature are treated as a pair: resources are read only when both
        // remote values are empty, so if just one is set remotely the other stays empty.
        chartboostAppSignature =  UMMobclickController.getConfigParams("chartboost_App_Signature");
        if(true==TextUtils.isEmpty(chartboostAppId)&&true==TextUtils.isEmpty(chartboostAppSignature))
        {
            int app_id_key = resources.getIdentifier("chartboost_app_id", "string", packageName);
            if (app_id_key > 0) {
                chartboostAppId = resources.getString(app_id_key);
            }
            int app_signature_key = resources.getIdentifier("chartboost_App_Signature", "string", packageName);
            if (app_signature_key > 0) {
                chartboostAppSignature = resources.getString(app_signature_key);
            }
        }

        //mintegral
        mintegralAppId =  UMMobclickController.getConfigParams("mintegral_app_id");
        // Mintegral app id and key follow the same pair rule as Chartboost: the resource fallback
        // runs only when both remote values are empty.
        mintegralAppKey =  UMMobclickController.getConfigParams("mintegral_app_key");
        if(TextUtils.isEmpty(mintegralAppId)&&TextUtils.isEmpty(mintegralAppKey))
        {
            int app_id_key = resources.getIdentifier("mintegral_app_id", "string", packageName);
            if (app_id_key > 0) {
                mintegralAppId = resources.getString(app_id_key);
            }

            int app_app_key = resources.getIdentifier("mintegral_app_key", "string", packageName);
            if (app_app_key > 0) {
                mintegralAppKey = resources.getString(app_app_key);
            }
        }

        // The config and resource key "mingegral_fullscreen_id" is used as written; resources must
        // use the same spelling to be found.
        mintegralFullscreenId =  UMMobclickController.getConfigParams("mingegral_fullscreen_id");
        if(true==TextUtils.isEmpty(mintegralFullscreenId))
        {
            Logger.info(TAG,"sMintegralFullscreenKey is null");
            int key = resources.getIdentifier("mingegral_fullscreen_id", "string", packageName);
            if(key > 0){
                mintegralFullscreenId = resources.getString(key);
                Logger.info(TAG,"mingegral_fullscreen_id："+ mintegralFullscreenId);
            }
        }

        mintegralVideoId = UMMobclickController.getConfigParams("mingegral_video_id");
        if(true==TextUtils.isEmpty(mintegralVideoId))
        {
            Logger.info(TAG,"mingegral_video_id is null");
            int key = resources.getIdentifier("mingegral_video_id", "string", packageName);
            if(key > 0){
                mintegralVideoId = resources.getString(key);
                Logger.info(TAG,"mingegral_video_id："+ mintegralVideoId);
            }
        }

        //facebook广告请求设备
        int key = resources.getIdentifier("TestDevices", "string", packageName);
        // testDevices stays null when the resource is absent, and isEmpty below treats that the
        // same as an empty string.
        if(key > 0){
            testDevices = resources.getString(key);
        }
        if(!TextUtils.isEmpty(testDevices))
        {
            List<String> deviceList = new ArrayList<String>();
            // The whole resource string is added as one device id; unlike the Admob test devices,
            // it is not split on commas.
            deviceList.add(testDevices);
            AdSettings.addTestDevices(deviceList);
        }
        // The Facebook resource names differ from the remote keys: the fullscreen fallback reads
        // "facebook_interstitial_id" and the banner fallback reads "facebook_banner_id".
        facebookFullscreenAppKey =  UMMobclickController.getConfigParams("facebook_fullscreen_appkey");
        facebookBannerAppKey =  UMMobclickController.getConfigParams("facebook_appkey_banner");
        facebookVideoId =  UMMobclickController.getConfigParams("facebook_video_id");
        if(true==TextUtils.isEmpty(facebookFullscreenAppKey))
        {
            key = resources.getIdentifier("facebook_interstitial_id", "string", packageName);
            if(key > 0){
                facebookFullscreenAppKey = resources.getString(key);
            }
        }
        if(true==TextUtils.isEmpty(facebookFullscreenAppKey))
        {
            Logger.debug(TAG,"facebook_interstitial_id is null!");
        }
        if(true==TextUtils.isEmpty(facebookBannerAppKey))
        {
            key = resources.getIdentifier("facebook_banner_id", "string", packageName);
            if(key > 0){
                facebookBannerAppKey = resources.getString(key);
            }
        }
        if(true==TextUtils.isEmpty(facebookBannerAppKey))
        {
            Logger.debug(TAG,"facebook_banner_id is null!");
        }
        if(true==TextUtils.isEmpty(facebookVideoId))
        {
            key = resources.getIdentifier("facebook_video_id", "string", packageName);
            if(key > 0){
                facebookVideoId = resources.getString(key);
            }
        }
        if(true==TextUtils.isEmpty(facebookVideoId))
        {
            Logger.debug(TAG,"facebook_video_id is null!");
        }

        // AllowAdTime comes from app info, not from remote config; when it is absent there is no
        // time restriction and no close check is installed.
        String allowAdTime = ApplicationInfo.getInfoByKey("AllowAdTime");
        if(!TextUtils.isEmpty(allowAdTime))
        {
            // Parsed in the default time zone; a string such as "2020-01-01 08:00:00" becomes that
            // local instant in milliseconds, and a parse failure yields 0, which disables the
            // restriction.
            allowAdTimeMillis = parseDateMillis(allowAdTime,"yyyy-MM-dd HH:mm:ss");
            Logger.info("ADProtocol", "AllowAdTime=" + String.valueOf(allowAdTimeMillis));
            // The AllowAdTimeCheck is installed even when parsing yields 0.
            AdPushManager.getInstance().setCloseCheck(new AllowAdTimeCheck());
        }

        // The advertising id task starts on its own thread only when an activity exists.
        if(activity != null)
            runAsyncInit(activity);

        // Managers must be registered before the weight list below is applied.
        initAdManagers();

        // Expected to be a JSON array of objects with "name" and "value" fields, for example
        // [{"name":"Admob","value":3}].
        String  jsonListStr = UMMobclickController.getConfigParams("ad_view_weight_list");//网络数据
        if(!TextUtils.isEmpty(jsonListStr)){
            Logger.debug("测试","执行到 jsonListStr:" + jsonListStr);
            // fastjson's getIntValue returns 0 for a missing "value", so such an item sets that
            // network's weight to 0.
            List<JSONObject> jsonList = JSON.parseArray(jsonListStr, JSONObject.class);
            for(JSONObject item : jsonList)
            {
                // Applied once the managers are registered, so each weight switches its network.
                Protocol.SetAdViewWeight(item.getString("name"),item.getIntValue("value"));//设置广告权重
            }
        }

        // The static block ends with the destroyed flag cleared; destroyAds sets it again later.
        isDestroyed = false;
    }

    /**
     * Rebuilds the manager map from each network singleton, keyed by the type name that the
     * manager reports.
     */
    private static void initAdManagers() {
        // Clearing first drops any managers from an earlier call before re-registering.
        adManagers.clear();
        try {
            // All puts share one try block, so an exception from any getInstance stops
            // registration of the managers after it, and those networks then get no lifecycle
            // calls.
            adManagers.put(AdColonyAds.getInstance().getAdType(), AdColonyAds.getInstance());
            adManagers.put(AdmobAdManager.getInstance().getAdType(), AdmobAdManager.getInstance());
            adManagers.put(AppLovinAds.getInstance().getAdType(), AppLovinAds.getInstance());
            adManagers.put(ChartboostAds.getInstance().getAdType(), ChartboostAds.getInstance());
            adManagers.put(FacebookAds.getInstance().getAdType(), FacebookAds.getInstance());
            adManagers.put(IronSourceAd.getInstance().getAdType(), IronSourceAd.getInstance());
            adManagers.put(MoPubAdNetwork.getInstance().getAdType(), MoPubAdNetwork.getInstance());
            adManagers.put(TapjoyAd.getInstance().getAdType(), TapjoyAd.getInstance());
            adManagers.put(UnityAdsManager.getInstance().getAdType(), UnityAdsManager.getInstance());
            adManagers.put(VungleNetwork.getInstance().getAdType(), VungleNetwork.getInstance());
            adManagers.put(MintegralAd.getInstance().getAdType(), MintegralAd.getInstance());
            // Runs only after every manager has been registered without an exception.
            BannerAd.Hide();
        }catch (Exception e){
            e.printStackTrace();
            Logger.debug("测试",e.getMessage());
        }
    }

    /**
     * Starts AdvertisingIdTask on a new thread, so the caller does not wait for it.
     */
    public static void runAsyncInit(final Context context)
    {
        new AdvertisingIdTask(context).start();
    }

    /**
     * Returns epoch milliseconds for the date in the given pattern, or 0 when parsing throws, for
     * example on a null date or a mismatched pattern.
     */
    public static long parseDateMillis(String date,String format){
        long millis = 0;
        try
        {
            // A new SimpleDateFormat is created per call, with the default locale and time zone.
            Date d = new SimpleDateFormat(format).parse(date);
            millis = d.getTime();
        } catch (Exception e) {
            Logger.debug("ADProtocol", e.getMessage());
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Ads are refused only while a positive allowAdTimeMillis lies in the future; for example,
     * with 1000 stored and a current time of 500 the result is false.
     */
    public static boolean isAllowAdTime(){
        if(allowAdTimeMillis > 0) {
            long fCurTick = System.currentTimeMillis();
            if(fCurTick < allowAdTimeMillis) {
                Logger.info("ADProtocol", "fCurTick=" + String.valueOf(fCurTick)+" no Allow");
                return false;
            }
        }
        return true;
    }

    /**
     * Both helpers do nothing when activity is null, so the runnable is silently dropped.
     */
    public static void runOnGLThread(Runnable runnable){
        if(activity != null)
            activity.runOnGLThread(runnable);
    }
    public static void runOnUiThread(Runnable runnable)
    {
        if(activity != null)
            activity.runOnUiThread(runnable);
    }

    /**
     * Posts to the activity's main looper after delayMillis; with a null activity the runnable is
     * never run.
     */
    public static void runDelayed(Runnable runnable, long delayMillis)
    {
        if(activity != null) {
            // A new Handler is created per call; the posted runnable cannot be removed through
            // this method.
            Handler handler = new Handler(activity.getMainLooper());
            handler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * Destroys the banner, fullscreen and video ads, then releases Chartboost and MoPub resources.
     */
    public static void destroyAds() {
        BannerAd.Destroy();
        FullscreenAd.Destroy();
        VideoAd.Destroy();
        // Set before the Chartboost and MoPub release, so onCreate rebuilds ads even if one of
        // those calls throws.
        isDestroyed = true;
        Chartboost.onDestroy(activity);
        MoPubAdNetwork.getInstance().releaseAds();
    }

    /**
     * Forwards onCreate to every registered manager, then rebuilds the ad categories if destroyAds
     * ran earlier.
     */
    public static void onCreate(){
        Logger.debug(TAG,"sActivity:"+activity);
        if(adManagers != null) {
            Logger.debug(TAG,"managerAds is not null");
            for (BaseAd ad :adManagers.values()){
                ad.onCreate();
            }
        }else {
            Logger.debug(TAG,"managerAds is null");
        }

        // The flag is cleared only by the static block, so after one destroyAds every later
        // onCreate runs this rebuild.
        if(isDestroyed){
            BannerAd.refresh();
            FullscreenAd.onCreate();
            Log.e("测试","protocol oncreate 1111111111111111111");
            VideoAd.onProtocolCreate();
        }
    }

    /**
     * Each lifecycle hook iterates over the manager map, so only managers registered by
     * initAdManagers receive it.
     */
    public static void onStart(){
        Logger.debug(TAG,"onStarts++Activity:"+activity);
        for (BaseAd ad :adManagers.values()){
            ad.onStart();
        }
    }
    public static void onPause(){
        Logger.debug(TAG,"onPauses++Activity:"+activity);

        for (BaseAd ad :adManagers.values()){
            ad.onPause();
        }
    }
    public static void onStop(){
        Logger.debug(TAG,"onStop++sActivity:"+activity);
        // Cleared on stop and set on resume, giving fallbackForegroundStatus a visibility
        // estimate.
        isActivityResumed = false;
        for (BaseAd ad :adManagers.values()){
            ad.onStop();
        }
    }
    public static void onResume(){
        Logger.debug(TAG,"onResume++sActivity:"+activity);
        isActivityResumed = true;
        for (BaseAd ad :adManagers.values()){
            ad.onResume();
        }
    }
    /**
     * Converts an Admob AdRequest error code into a bracketed label for logs; any unlisted code
     * maps to "[ERROR_CODE_UNKNOW]".
     */
    public static String errorCodeToString(int error_code){
        String error;
        switch (error_code) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                error = "[ERROR_CODE_INTERNAL_ERROR]";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                error = "[ERROR_CODE_INVALID_REQUEST]";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                error = "[ERROR_CODE_NETWORK_ERROR]";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                error = "[ERROR_CODE_NO_FILL]";
                break;
            default:
                error = "[ERROR_CODE_UNKNOW]";
                break;
        }
        return error;
    }


    /**
     * Decides whether a network is enabled from a remote key first and an app info key second,
     * defaulting to true.
     */
    public static boolean isAdEnabled(String umKey, String adConfig) {
        boolean enabled = true;
        // The remote value is lower-cased, so "FALSE" disables the network just as "false" does.
        String umValue = UMMobclickController.getConfigParams(umKey).toLowerCase(Locale.getDefault());
        // A non-empty remote value that is neither "true" nor "false", such as "off", returns true
        // without reading the app info value.
        if (!umValue.isEmpty()) {
            if (umValue.equals("false")) {
                enabled = false;
                return false;
            } else if (umValue.equals("true")) {
                enabled = true;
                return true;
            }
        } else {
            // The app info value is compared case-sensitively, so "False" falls through to the
            // default of true.
            String configValue = ApplicationInfo.getInfoByKey(adConfig);
            if (!configValue.isEmpty()) {
                if (configValue.equals("false")) {
                    enabled = false;
                    return false;
                } else if (configValue.equals("true")) {
                    enabled = true;
                    return true;
                }
            }
        }
        // Reached only when neither source gives an exact "true" or "false", so the result here is
        // always true.
        return enabled;
    }

    /**
     * 判断广告可加载状态
     * 在前台才可以加载，后台暂停加载
     * @return false if app is in bg
     */
    public static boolean canLoadAds()
    {
        // A warning is logged on every call made while in the background.
        if(!isAppInForeground)
        {
            Logger.warn("Protocol", "切换后台，不允许加载！");
        }
        return isAppInForeground;
    }

    /**
     * Marks the app as foreground when the top activity of the most recent running task belongs to
     * this package; an empty task list gives false.
     */
    public static void checkForegroundByTasks(Context context){
        Boolean foreground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only one task is requested, so the check looks at nothing but the top task.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1); //获取现在正在执行的任务信息
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (topActivity.getPackageName().equals(context.getPackageName())) { //赖以判断的就是这个topActivity啦
                foreground = true;
            }
        }
        // Overwrites the shared flag even when the result is false.
        isAppInForeground = foreground;
    }

    /**
     * Marks the app as foreground when a process named like the package has foreground importance;
     * a null process list gives false.
     */
    public static void checkForegroundByProcesses(Context context){
        boolean isAppForeground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            isAppForeground = false;
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The process name must equal the package name exactly, so a process with a
                // suffixed name does not count.
                if (process.processName.equals(packageName) && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isAppForeground = true;
                    break;
                }
            }
        }
        isAppInForeground = isAppForeground;
    }

    /**
     * Copies the resumed flag into the foreground flag; it is used only after both system checks
     * threw.
     */
    public static void fallbackForegroundStatus(){
        Logger.debug("Protocol", "Filed to use method OnChangeActivityStatusOne and OnChangeActivityStatusTwo");
        isAppInForeground = isActivityResumed;
    }

    /**
     * Tries the task check, then the process check, then the resumed flag, moving to the next
     * method only when the previous one throws.
     */
    public static void updateForegroundStatus(Context context)
    {
        try {
            // A false result from this check is kept; the process check runs only on an exception.
            checkForegroundByTasks(context);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                checkForegroundByProcesses(context);
            } catch (Exception e1) {
                e1.printStackTrace();
                // Runs only when both system checks have thrown.
                fallbackForegroundStatus();
            }
        }
    }

    /**
     * 设置广告权重
     * @param sAdType 广告类型
     * @param iWeight 广告权重
     */
    public static void SetAdViewWeight(String sAdType, int iWeight){
        // Applied asynchronously on the UI thread by SetAdWeightTask; nothing happens if activity is
        // null.
        Logger.warn(TAG, "SetAdViewWeight sAdType="+sAdType + " iWeight=" + iWeight);
        runOnUiThread(new SetAdWeightTask(sAdType,iWeight));
    }

    /**
     * 判断AdInfo是否存在，不存在就创建一个
     * @param infos ArrayList<AdInfo>
     * @param name 广告名称
     * @return AdInfo
     */
    static AdEntry findOrCreateAdInfo(ArrayList<AdEntry> infos, String name) {
        // Linear search by exact name; stored entries must have a non-null name, or equals throws
        // on that entry.
        AdEntry entry;
        for(int i = 0; i < infos.size(); ++i) {
            entry = infos.get(i);
            if(entry.getName().equals(name)){
                return entry;
            }
        }
        // A missing name is appended with weight 0, so it is skipped by computeWeightedAdInfos
        // until a positive weight is set.
        entry = new AdEntry(name, 0);
        infos.add(entry);
        Logger.warn(TAG, String.format("__checkAndCreateAdInfo create %s AdInfo", name));
        return entry;
    }

    /**
     * 清空广告权重
     */
    public static void ClearAllAdViewWeight() {
        // Logged on the calling thread before the clear is queued, so the log line comes before
        // the weights change.
        Logger.warn(TAG, "ClearAllAdViewWeight");
        // Runs asynchronously on the UI thread via ClearAdWeightTask.
        runOnUiThread(new ClearAdWeightTask());
    }
    /**
     * 重置广告加载状态
     */
    public static void resetAdLoading()
    {
        // Every registered manager is disabled; the Admob and AppLovin entries also have their
        // extra tier disabled.
        for (BaseAd ad :adManagers.values()){
            ad.setEnabled(false);
            // The cast relies on the manager registered under the Admob name being an
            // AdmobAdManager, and likewise AppLovinAds for the AppLovin name.
            if(ad.getAdType().equals(ADMOB_NAME))
            {
                ((AdmobAdManager)ad).setLowEnabled(false);
            }
            if(ad.getAdType().equals(APPLOVIN_NAME))
            {
                ((AppLovinAds)ad).setHighEnabled(false);
            }
        }
    }
    /**
     * 重置广告权重列表
     * @param iAdInfoArrayList 待重置的权重列表
     */
    static void resetAdInfoList(ArrayList<AdEntry> iAdInfoArrayList){
        // Calls resetWeight on each entry in place; the list keeps its size and order.
        for (int i=0;i<iAdInfoArrayList.size();i++){
            AdEntry adEntry = iAdInfoArrayList.get(i);
            adEntry.resetWeight();
        }
    }

    /**
     * 设置是否开启广告加权
     * @param bEnable 是否开启加权算法
     * @param iDefalutWeight 默认权重
     */
    public static void EnableAdViewWeight(boolean bEnable, int iDefalutWeight){
        // Like SetAdViewWeight, the change is queued to the UI thread and is dropped when activity
        // is null.
        Logger.warn(TAG, "EnableAdViewWeight bEnable="+bEnable + " iDefalutWeight=" + iDefalutWeight);
        runOnUiThread(new EnableAdWeightTask(bEnable,iDefalutWeight));
    }

    /**
     * 获取二级广告列表
     * @return 二级广告列表
     */
    public static ArrayList<AdEntry> getSecondaryAdInfos(){
        // Each getter returns the one shared weighted list, so a result kept from an earlier call
        // is cleared and refilled by the next getter call.
        return computeWeightedAdInfos(secondaryAdInfoList);
    }

    /**
     * 获取横幅广告权重列表
     * @return 横幅广告权重列表
     */
    public static ArrayList<AdEntry> getBannerAdInfos(){
        // Banner order is computed from bannerAdInfoList into the same shared list as the other
        // getters.
        return computeWeightedAdInfos(bannerAdInfoList);
    }

    /**
     * 获取默认广告的加权列表
     * @return 加权广告列表
     */
    public static ArrayList<AdEntry> getDefaultAdInfos(){
        // Default order is computed from defaultAdInfoList into the shared weighted list.
        return computeWeightedAdInfos(defaultAdInfoList);
    }

    /**
     * 获取默认广告的加权列表
     * @return 加权广告列表
     */
    public static ArrayList<AdEntry> getDefaultAdInfosCopy(){
        // Returns the same shared list object as getDefaultAdInfos; nothing separate is allocated
        // for the caller.
        return computeWeightedAdInfos(defaultAdInfoList);
    }

    /**
     * 计算加权广告列表 排序过后的
     * @param iAdInfoList 原始广告列表
     * @return  加权广告列表 排序过后的
     */
    private static ArrayList<AdEntry> computeWeightedAdInfos(ArrayList<AdEntry> iAdInfoList)
    {
        // The shared list is emptied first, so entries from a previous category never remain in
        // the result.
        weightedAdInfoList.clear();
        //将列表中权重大于0的项拷贝到清空的列表中
        for(int i = 0; i < iAdInfoList.size(); ++i) {
            AdEntry adEntry = iAdInfoList.get(i);
            // Only entries with a positive weight take part, even those that use the default
            // weight; an empty input or all-zero weights give an empty list.
            if(adEntry.getWeight() > 0)
                weightedAdInfoList.add(adEntry);
        }
        //加权算法：
        double value = 0;
        // value is the total weight and comparValue the total show count across the filtered
        // entries.
        double comparValue = 0;
        // For example, A with weight 3 and 2 shows plus B with weight 5 and 1 show give value 8
        // and comparValue 3; if A uses the default weight 10, value becomes 15.
        for(int i = 0; i < weightedAdInfoList.size(); ++i) {
            AdEntry adEntry = weightedAdInfoList.get(i);
            // Entries flagged to use the default weight add defaultAdWeight instead of their own
            // weight.
            if(adEntry.isUseWeight())
                value += defaultAdWeight;
            else
                value += adEntry.getWeight();
            comparValue += adEntry.getShowCount();
        }

        // Every entry receives the same two totals so that AdEntry's comparison can relate its own
        // weight and show count to them.
        for (int i = 0; i < weightedAdInfoList.size(); ++i) {
            AdEntry adEntry = weightedAdInfoList.get(i);
            adEntry.setValue(value);
            adEntry.setComparValue(comparValue);
        }
        // The order is AdEntry's natural ordering; the entries are reordered only in the shared
        // list, not in the source list.
        Collections.sort(weightedAdInfoList);
        // The entries are the same objects held in the source list, so changes made through the
        // result affect that category's list.
        return weightedAdInfoList;
    }

    public static int pxToDp(Context context, float pxVal)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 75 px at density 2.0
        // gives 37.5 + 0.5 = 38 dp.
        return (int)((pxVal / scale) + 0.5f);
    }

    public static int dpToPx(Context context, float dpVal)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: 10 dp at density 1.5 gives 15 + 0.5 = 15.5, cast
        // to 15 px.
        return (int)((dpVal * scale) + 0.5f);
    }
}
