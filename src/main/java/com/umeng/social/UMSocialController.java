/*
 * Connects a Cocos2d-x game's native code to a social share board built on the UMeng share SDK,
 * and adds a separate Facebook SDK path for Facebook. initSocialSDK reads the platform keys and
 * sets one enable flag per platform, and selectPlatforms trims the board's platform list to the
 * enabled ones. The setters fill shared static fields for text, image, title and URL, and
 * openShare builds a ShareAction from those fields and opens the board. A click on the board goes
 * through mShareBoardlistener, which sends each platform down its own path, and the share
 * listeners report to native code through OnShareComplete on the GL thread: 200 for success, 400
 * for cancel and 500 for error. Most setters post their work to the main thread with a fixed
 * delay, so their values land after the call returns but before an openShare that is called after
 * them.
 */
package com.umeng.social;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.StartInfoPrefs;

public class UMSocialController
{
    static final String TAG = UMSocialController.class.getSimpleName();
    /**
     * Set by initSocialSDK and cleared by cleanup. While it is null, runOnOpenGLThread drops its
     * runnables and a board click returns at once.
     */
    static Cocos2dxActivity mActivity = null;
    /**
     * Bound to the main looper, so posted setters and SDK calls run on the UI thread whichever
     * thread native code calls from.
     */
    private static Handler mSDKHandler = new Handler(Looper.getMainLooper());
    
    /**
     * When this is empty, getAppTitle falls back to the application name.
     */
    static String APP_TITLE = "";
    static String APP_CONTENT = "";
    static String APP_IMAGE_PATH = "";
    /**
     * Only read when APP_IMAGE_PATH is empty and the clicked platform is Instagram.
     */
    static String APP_INSTAGRAM_PATH="";//分享到instgram的图片
    /**
     * This default stays until setTargetUrl receives a non-empty value, because setTargetUrl never
     * clears it.
     */
    static String TARGET_URL = "https://developers.facebook.com/";
    /**
     * Each platform setter sets its flag synchronously. A flag is true only when every key passed
     * to that setter is non-empty, and selectPlatforms reads the flags to hide disabled platforms.
     */
    private static boolean ENABLE_CONFIG_FACEBOOK = false; //是否配置facebook
    private static boolean ENABLE_CONFIG_TWITTER = false; //是否配置twitter
    private static boolean ENABLE_CONFIG_WEIXIN = false; //是否配置微信
    private static boolean ENABLE_CONFIG_QQ = false;  //是否设置qq
    private static boolean ENABLE_CONFIG_SINA = false;  //是否设置新浪微博
    private static boolean ENABLE_CONFIG_INSTAGRAM = false;  //是否设置instagram

    /**
     * Either passed in through setFacebookCallback or created by initFaceBook. The activity-result
     * listener feeds it so the Facebook dialog can report its outcome.
     */
    static CallbackManager m_facebook_callbackManager = null;

    /**
     * Created once by initFaceBook and then reused, so it stays bound to the activity that was
     * current when it was created.
     */
    private static ShareDialog m_facebook_shareDialog = null;
    static   UMShareAPI  mShareAPI;
    /**
     * Rebuilt by each openShare. The board listener and the Twitter auth listener set its platform
     * and call share on it, so both depend on openShare having run at least once.
     */
    static   ShareAction pAction;
    /**
     * Changed through setTencentShareMode. Only the WeChat and QQ branch of the board listener
     * reads it.
     */
    static int SHARE_MODE = UMSocialController.WORDS_AND_PICTURE;
    private final static int WORDS_AND_PICTURE = 0;
    private final static int ONLY_PICTURE = 1;
    /**
     * Holds the manager created on the ShareApi-permission path of sharePhotoToFaceBook, and each
     * such share replaces it.
     */
    private static CallbackManager callbackManager;
    static Context sContext = null;
    static String prompt_one = "";
    static String prompt_two = "";
    static String check_button = "";

    static String share_success = "";
    static String share_failure = "";
    static String share_cancel = "";
    static int time = 0;
    private static StartInfoPrefs mShare = null;
    /**
     * Assigned in selectPlatforms. The Twitter branch of the board listener reads the stored
     * authorization flag from its preferences.
     */
    private static SharedUtil share;


    //facebook分享结果回调
    private static FacebookCallback<Sharer.Result> mShareCallback = new FacebookCallback<Sharer.Result>() {
        // Results from m_facebook_shareDialog and from ShareApi.share arrive here. Each one is
        // logged as an analytics event, then posted to native code under the name "facebook",
        // carrying the SDK result string on success and the exception text on error.
        @Override
        public void onSuccess(final Sharer.Result result) {
            Logger.info(TAG, "m_facebook_shareDialog onSuccess="+result.toString());
            Logger.info(TAG, "m_facebook_shareDialog onSuccess="+result.getPostId());
            UMMobclickController.event("FacebookShare_Success", null);
            // Native callbacks are posted to the GL thread instead of being called on the UI
            // thread. If mActivity has been cleared by then, runOnOpenGLThread drops the post.
            runOnOpenGLThread(new Runnable()
            {
                public void run()
                {
                    OnShareComplete("facebook", 200, result.toString());
                }
            });



        }

        @Override
        public void onCancel() {
            Logger.info(TAG, "m_facebook_shareDialog onCancel");
            UMMobclickController.event("FacebookShare_Cancel", null);
            runOnOpenGLThread(new Runnable()
            {
                public void run()
                {
                    OnShareComplete("facebook", 400, "");
                }
            });
        }

        @Override
        public void onError(final FacebookException e) {
            Logger.info(TAG, "m_facebook_shareDialog onError="+e.toString());
            UMMobclickController.event("FacebookShare_Error", null);
            runOnOpenGLThread(new Runnable()
            {
                public void run()
                {
                    OnShareComplete("facebook", 500,  e.toString());
                }
            });
        }
    };

     //调用分享图标代码
    static  ShareBoardlistener mShareBoardlistener = new ShareBoardlistener(){

        // Runs when a platform icon on the board is tapped. It checks that an activity and a
        // network exist, points pAction at the tapped platform, and then picks a path: the
        // Facebook SDK or UMeng for Facebook, text clearing for WeChat and QQ, a separate image
        // for Instagram, and OAuth first for Twitter.
        @Override
        public void onclick(SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
            Logger.info(TAG, "ShareBoardlistener onclick");

            if (mActivity == null)
            {
                return;
            }

            // The network check comes before every platform path. The toast is posted to the main
            // thread and the click ends with no share.
            if (!isNetworkAvailable(sContext))
            {
                runOnMainThread(new Runnable(){
                    public void run()
                    {
                        Toast.makeText(sContext, "Your network is not connected, please check your network configuration.", Toast.LENGTH_LONG).show();
                    }

                });
                return;
            }

            // The platform is set before the SIM and Facebook checks, so every later
            // pAction.share() in this method targets the tapped platform.
            pAction.setPlatform(share_media);
            // SMS needs a SIM. hasSimCard returns false for absent or unknown SIM states, and the
            // click then ends with a toast.
            if(share_media==SHARE_MEDIA.SMS && !hasSimCard(sContext))
            {
                runOnMainThread(new Runnable()
                {
                    public void run()
                    {
                        Toast.makeText(sContext, "SIM card no or unknown", Toast.LENGTH_LONG).show();
                    }

                });
                return;
            }
            Logger.debug(TAG, "facebook分享开始");
            if (share_media == SHARE_MEDIA.FACEBOOK)
            {
                Logger.debug(TAG, "facebook分享进来");
                // When isFacebookShare has no value, the share goes through UMeng with the image
                // cleared. Any non-empty value switches to the Facebook SDK paths below.
                if(TextUtils.isEmpty(ApplicationInfo.getInfoByKey("isFacebookShare")))
                {
                    pAction.withMedia((UMImage) null).share();
                }else
                {
                    try {
                        // A link share is used when there is no image, or when
                        // is_facebooks_share_onlyLink is exactly "true". Otherwise the image is
                        // shared as a photo, and sharePhotoToFaceBook falls back to the link share
                        // when neither the dialog nor ShareApi can be used.
                        if(TextUtils.isEmpty(APP_IMAGE_PATH)|| "true".equals(ApplicationInfo.getInfoByKey("is_facebooks_share_onlyLink")))
                        {
                            shareToFaceBook();
                        }else {
                            sharePhotoToFaceBook();
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            } else
            {
                if ( share_media == SHARE_MEDIA.WEIXIN
                        || share_media == SHARE_MEDIA.WEIXIN_CIRCLE
                        || share_media == SHARE_MEDIA.WEIXIN_FAVORITE
                        || share_media == SHARE_MEDIA.QQ
                        || share_media == SHARE_MEDIA.QZONE
                        )
                {
                    //分享到qq微博和微信需要分享模式区分
                    switch (SHARE_MODE) {
                        case WORDS_AND_PICTURE:
                            Logger.warn(TAG, "设置分享模式为图文分享");
                            break;
                        case ONLY_PICTURE:
                            // APP_CONTENT itself is cleared, not only the action's text. Later
                            // shares to any platform therefore carry no text until setShareContent
                            // runs again.
                            APP_CONTENT="";
                            Logger.warn(TAG, "设置分享模式为纯图分享");
                            //纯图分享时清空文字内容
                            pAction.withText(APP_CONTENT);
                            break;
                    }
                }


                if(share_media == SHARE_MEDIA.SINA)
                {
                    //新浪直接分享
                    pAction.share();
                }else if(share_media == SHARE_MEDIA.INSTAGRAM)
                {
                    // When a general image exists, the media that openShare set is used unchanged.
                    // The Instagram-specific image applies only when there is no general image.
                    if(APP_IMAGE_PATH.isEmpty())
                    {
                        UMImage umImage = null;
                        if(!APP_INSTAGRAM_PATH.isEmpty())//instagram有专属的图片地址，否则不进行判断
                        {
                            // This is the same three-way resolution as openShare: remote URL,
                            // asset, or local file.
                            if(APP_INSTAGRAM_PATH.startsWith("http://")
                                    || APP_INSTAGRAM_PATH.startsWith("https://"))
                            {
                                umImage = new  UMImage(mActivity,APP_INSTAGRAM_PATH);

                            }else if (APP_INSTAGRAM_PATH.contains("assets"))
                            {
                                try{
                                    // Example: "assets/share/ig.png" becomes "share/ig.png", which
                                    // is the path AssetManager expects relative to the assets
                                    // root. replaceAll removes every occurrence of "assets/".
                                    InputStream ims = mActivity.getAssets().open(APP_INSTAGRAM_PATH.replaceAll("assets/", ""));
                                    Bitmap bitmap = decodeAndClose(ims);
                                    if (bitmap!= null) {
                                        umImage = new UMImage(mActivity, bitmap);
                                        if (umImage != null) {
                                            // A null from asFileImage means the SDK could not get
                                            // a file for the bitmap. The image is then dropped and
                                            // the share continues without it.
                                            File file = umImage.asFileImage();
                                            if (file == null) {
                                                Logger.debug(TAG, "权限不足,sdk获取不到图片");
                                                umImage = null;
                                            }
                                        }
                                    }
                                }catch (Exception e){}
                            }else
                            {
                                File file = new File(APP_INSTAGRAM_PATH);
                                if(!file.exists())
                                {
                                    Logger.debug(TAG, "###instgram 要分享的本地图片不存在");
                                }
                                else
                                {
                                    Logger.info(TAG, "----------instagram share image " + APP_INSTAGRAM_PATH);
                                    try
                                    {
                                        Bitmap bitmap = BitmapFactory.decodeFile(APP_INSTAGRAM_PATH);
                                        if (bitmap != null)
                                        {
                                            umImage = new UMImage(mActivity, bitmap);
                                            if (umImage != null)
                                            {
                                                file = umImage.asFileImage();
                                                if (file == null)
                                                {
                                                    Logger.debug(TAG, "权限不足,sdk获取不到图片");
                                                    umImage = null;
                                                }
                                            }
                                        }

                                    } catch (Exception e)
                                    {
                                    }
                                }
                            }
                        }
                        // umImage is still null when APP_INSTAGRAM_PATH is empty, the file is
                        // missing, or decoding fails, and it is passed on as it is.
                        pAction.withMedia(umImage);

                        pAction.share();
                    }else
                    {
                        pAction.share();
                    }

                }else if (share_media == SHARE_MEDIA.TWITTER)
                {

                    //推特第一次分享需要先授权
                    SharedPreferences isAuthorize = share.getSp();
                    // Only isFirstOpen writes this flag, and only after a successful Twitter
                    // OAuth. Until it is stored, a Twitter tap goes through doOauthVerify, and
                    // umAuthListener shares once authorization completes.
                    boolean authorized = isAuthorize.getBoolean("isAuthorize",false);
                    if (!authorized){
                        //检查是否授权，没有则先授权
                        mShareAPI.doOauthVerify(mActivity ,SHARE_MEDIA.TWITTER,umAuthListener);
                    } else {
                        pAction.share();
                    }
                }
                else {
                    //其他平台照常分享
                    pAction.share();
                }
            }
        }
    };

    //Twitter授权监听器
    static  UMAuthListener umAuthListener = new UMAuthListener() {

        // On success, the authorization flag is stored before sharing, so later Twitter taps skip
        // OAuth. The share reuses pAction as openShare last built it. Failure and cancel only show
        // a toast.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(mActivity.getApplicationContext(), "Authorize succeed", Toast.LENGTH_SHORT).show();
            isFirstOpen();
            //授权完成后，执行分享
            pAction.setPlatform(SHARE_MEDIA.TWITTER).share();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(mActivity.getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mActivity.getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Keeps each entry of mPlatformsList whose platform is enabled. Each nested check passes every
     * platform other than the one it tests, so EMAIL and any platform without a flag always stay.
     * The filtered array replaces mPlatformsList, so a second call can only remove more entries,
     * and the flags must already be set by initSocialSDK. This method also fetches the UMShareAPI
     * and the SharedUtil instance that the Twitter path needs.
     */
    public static void selectPlatforms(SHARE_MEDIA[] items)
    {
        mShareAPI = UMShareAPI.get(mActivity);
        share = SharedUtil.getInstance(mActivity);
        List<SHARE_MEDIA> medias = new ArrayList<SHARE_MEDIA>();
        // Example: with only Facebook and QQ keys configured, the default list reduces to QQ,
        // QZONE, FACEBOOK and EMAIL, in that order.
        for(int i = 0; i < mPlatformsList.length; i ++)
        {
            if(mPlatformsList[i] != SHARE_MEDIA.TWITTER || ENABLE_CONFIG_TWITTER )
            {
                if(mPlatformsList[i] != SHARE_MEDIA.FACEBOOK || ENABLE_CONFIG_FACEBOOK )
                {
                    if(mPlatformsList[i] != SHARE_MEDIA.WEIXIN || ENABLE_CONFIG_WEIXIN)
                    {
                        if(mPlatformsList[i] != SHARE_MEDIA.WEIXIN_CIRCLE || ENABLE_CONFIG_WEIXIN)
                        {
                            if(mPlatformsList[i] != SHARE_MEDIA.WEIXIN_FAVORITE || ENABLE_CONFIG_WEIXIN)
                            {
                                if(mPlatformsList[i] != SHARE_MEDIA.SINA || ENABLE_CONFIG_SINA)
                                {
                                    if(mPlatformsList[i] != SHARE_MEDIA.INSTAGRAM || ENABLE_CONFIG_INSTAGRAM)
                                    {
                                        if(mPlatformsList[i] != SHARE_MEDIA.QQ || ENABLE_CONFIG_QQ)
                                        {
                                            if(mPlatformsList[i] != SHARE_MEDIA.QZONE || ENABLE_CONFIG_QQ)
                                            {
                                                medias.add(mPlatformsList[i]);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // toArray fills the exactly sized array, which keeps the board's order identical to the
        // source order.
        SHARE_MEDIA[] finalItems = new SHARE_MEDIA[medias.size()];
        medias.toArray(finalItems);
        mPlatformsList = finalItems;
    }

    /*--------------动态获取权限----------------------*/
   private static final int FIRST_REQUEST_CODE_ASK_PERMISSIONS=101;
   private static final int SECOND_REQUEST_CODE_ASK_PERMISSIONS=102;
   public static final int FIRST_START=1;
   public static final int SECOND_START=2;
   /**
    * Both permission checks read sContext, so they only give a result after initSocialSDK has
    * stored it.
    */
   private static boolean hasReadPhonePermission(){
        int check = ContextCompat.checkSelfPermission(sContext, Manifest.permission.READ_PHONE_STATE);
        if (check == PackageManager.PERMISSION_GRANTED)
        {
            return true;
        }else
        {
            return false;
        }
   }
   private static boolean hasWritePermission(){
        int check = ContextCompat.checkSelfPermission(sContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (check == PackageManager.PERMISSION_GRANTED)
        {
            return true;
        }else
        {
            return false;
        }
    }
    private static void  showDialog(String msg)
    {
        showMessageOK(msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }
    /**
     * The dialog ignores back presses and outside touches, so the positive button, labelled with
     * check_button, is the only way to close it.
     */
    private static void showMessageOK(String message, DialogInterface.OnClickListener okListener)
    {
        Logger.debug(TAG, "showMessageOK");
        AlertDialog alert = new AlertDialog.Builder(sContext)
                .setMessage(message)
                .setPositiveButton(check_button, okListener)
                .create();
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * Casts sContext to the activity, so initSocialSDK must have stored one. The grant result
     * arrives in that activity's permission callback, tagged with requestPermissionCode, for
     * example FIRST_REQUEST_CODE_ASK_PERMISSIONS.
     */
    private static void requestPermission(int requestPermissionCode )
    {
        ActivityCompat.requestPermissions((Cocos2dxActivity) sContext,
                new String[] {
                        Manifest.permission.READ_PHONE_STATE }, requestPermissionCode);
        Logger.debug("Platform", "+++++我可以执行这个方法我可以执行这个方法");
    }
    /*--------------end------------------*/


    static public String getInfoByKey(String key)
    {
        // Looks up a string resource by name and formats it with the application label as its
        // argument. It returns "" when no resource of that name exists. Example: a resource
        // holding "Play %s" in an app labelled Demo yields "Play Demo", and text with no format
        // specifier comes back unchanged.
        int nId = sContext.getResources().getIdentifier(key, "string", sContext.getPackageName());
        return (nId > 0) ? String.format(sContext.getString(nId), getAppName()) : "";
    }

    public static String getAppName()
    {
        String appName = "";

        try
        {
            // The label comes from the package's own application info. If the package lookup
            // throws NameNotFoundException, the empty string set above is returned.
            PackageManager packageManager = sContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(sContext.getPackageName(), 0);
            appName = packageInfo.applicationInfo.loadLabel(sContext.getPackageManager()).toString();
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return appName;
    }


    //native回调:界面打开前回调
    static native void OnShareOpen();

    //native回调:分享完成回调
    static native void OnShareComplete(String process, int status, String error);

    //初始化分享sdk
    public static void initSocialSDK(Context context)
    {
        // sContext is stored before anything else. The platform setters below run before the
        // activity type check, so their flags and posted PlatformConfig calls still take effect
        // when that check throws.
        sContext = context;
        share_success = ApplicationInfo.getInfoByKey("share_success");
        share_failure = ApplicationInfo.getInfoByKey("share_failure");
        share_cancel = ApplicationInfo.getInfoByKey("share_cancel");
        // Both setters post to the main thread, so TARGET_URL and APP_TITLE change only after this
        // method has returned.
        setTargetUrl(ApplicationInfo.getStoreUrl());
        setAppTitle(ApplicationInfo.getApplicationName());

        // Facebook and Instagram only record their flag. The other setters also post a
        // PlatformConfig call when all their keys are present.
        setFacebookAppId(ApplicationInfo.getInfoByKey("facebook_app_id"));
        setTwitter(ApplicationInfo.getInfoByKey("twitter_app_key"), ApplicationInfo.getInfoByKey("twitter_app_secret"));
        setInstagram(ApplicationInfo.getInfoByKey("instagram_app_id"));
        setQQAndQzoneAppIdWithAppKey(ApplicationInfo.getInfoByKey("qq_app_id"), ApplicationInfo.getInfoByKey("qq_app_key"));
        setWeiXinAppId(ApplicationInfo.getInfoByKey("weixin_app_id"),ApplicationInfo.getInfoByKey("weiXin_app_secret"));
        setSinaWeibo(ApplicationInfo.getInfoByKey("sina_app_key"), ApplicationInfo.getInfoByKey("sina_app_secret"));

        // UMShareAPI, the Facebook dialog and the GL-thread posts all need the Cocos2d-x activity,
        // so any other context type is rejected here.
        if (!(context instanceof Cocos2dxActivity))
        {
            throw new IllegalArgumentException("initSocialSDK函数的activity参数必须设置为Cocos2dxActivity类型, 且不为null. ");
        }
        mActivity = (Cocos2dxActivity)context;
        Logger.info(TAG, "---------- initSocialSDK" +  mActivity);
        mShareAPI = UMShareAPI.get(mActivity);
        synchronized (UMSocialController.class)
        {
            // Activity results go first to the Facebook callback manager, only when
            // isFacebookShare is set and a manager exists, and then always to UMShareAPI. Both
            // SDKs need these results to finish their dialogs and OAuth. The listener returns
            // false only when one of them throws.
            Cocos2dxHelper.addOnActivityResultListener(new PreferenceManager.OnActivityResultListener()
            {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data)
                {
                    boolean ret = true;
                    try
                    {
                        if(!TextUtils.isEmpty(ApplicationInfo.getInfoByKey("isFacebookShare")))
                        {
                            Logger.debug(TAG,"OnActivityResultListener 开始");
                            if(m_facebook_callbackManager != null)
                            {
                                Logger.debug("TAG", "OnActivityResultListener 进来");
                                m_facebook_callbackManager.onActivityResult(requestCode, resultCode, data);
                            }
                        }
                        if(mShareAPI!=null)
                        {
                            mShareAPI.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                    catch (Exception e) {
                        ret = false;
                        e.printStackTrace();
                        Logger.debug("测试", e.getMessage());
                    }

                    return  ret;
                }
            });
        }
    }

    /**
     * The board shows platforms in this order. selectPlatforms filters the list in place, and
     * EMAIL has no flag, so it is never removed.
     */
    static SHARE_MEDIA[] mPlatformsList = {
            SHARE_MEDIA.SINA,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.WEIXIN_FAVORITE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.FACEBOOK,
            SHARE_MEDIA.TWITTER,
            SHARE_MEDIA.INSTAGRAM,
            SHARE_MEDIA.EMAIL
    };
    /**
     * The whole build is posted to the main thread, so it sees the values from setters posted
     * before it. The ShareAction is rebuilt from scratch each time.
     */
    public static void openShare()
    {
        Logger.debug("Platform", "openShare");
        runOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {

                UMImage umImage= null;
                checkActivity();
                // Any failure while resolving the image leaves umImage null, and the board still
                // opens with text only.
                if (!APP_IMAGE_PATH.isEmpty()) {
                    if (APP_IMAGE_PATH.startsWith("http://") ||
                            APP_IMAGE_PATH.startsWith("https://")) {
                        umImage = new UMImage(mActivity, APP_IMAGE_PATH);
                    } else if (APP_IMAGE_PATH.contains("assets")) {
                        try{
                            // Example: "assets/img/share.png" is opened as "img/share.png" from
                            // the APK assets.
                            InputStream ims = mActivity.getAssets().open(APP_IMAGE_PATH.replaceAll("assets/", ""));
                            Bitmap bitmap = decodeAndClose(ims);
                            if (bitmap!= null) {
                                umImage = new UMImage(mActivity, bitmap);
                                if (umImage != null) {
                                    File file = umImage.asFileImage();
                                    if (file == null) {
                                        Logger.debug(TAG, "权限不足,sdk获取不到图片");
                                        umImage = null;
                                    }
                                }
                            }
                        }catch (Exception e){}
                    } else {
                        // Local paths are decoded to a bitmap here, so UMeng receives image data
                        // rather than the path.
                        File file = new File(APP_IMAGE_PATH);
                        if (!file.exists()) {
                            Logger.debug(TAG, "### 要分享的本地图片不存在");
                        }else
                        {
                            Logger.info(TAG, "---------- share image " + APP_IMAGE_PATH);
                            try
                            {
                                Bitmap bitmap = BitmapFactory.decodeFile(APP_IMAGE_PATH);
                                if (bitmap != null)
                                {
                                    umImage = new UMImage(mActivity, bitmap);
                                    if (umImage != null)
                                    {
                                        file = umImage.asFileImage();
                                        if (file == null)
                                        {
                                            Logger.debug(TAG, "权限不足,sdk获取不到图片");
                                            umImage = null;
                                        }
                                    }
                                }

                            } catch (Exception e)
                            {
                            }
                        }
                    }
                }
                Logger.info(TAG, "---------- share start " + APP_CONTENT);
                Logger.debug("Platform", "open");
                pAction = new ShareAction(mActivity);
                // The same values are set twice, through ShareContent and through the
                // with-methods. The with-calls run afterwards, on the same action.
                ShareContent shareContent =  new ShareContent();
                shareContent.mText=APP_CONTENT;
                shareContent.mMedia=umImage;// image
                shareContent.mTitle =getAppTitle();
                shareContent.mTargetUrl = TARGET_URL;
                pAction.setShareContent(shareContent);
                // The board shows whatever mPlatformsList holds at this moment, so selectPlatforms
                // has to run first for disabled platforms to be hidden.
                pAction.setDisplayList(mPlatformsList);
                pAction.withTitle(getAppTitle())
                        .withTargetUrl(TARGET_URL)
                        .withText(APP_CONTENT)
                        .setCallback(mSocialShareListener)
                        .setShareboardclickCallback(mShareBoardlistener)
                        .withMedia(umImage)
                        .open();
            }
        });
        //OnShareOpen 提供给CC实现的分享打开前的回调
        runOnOpenGLThread(new Runnable()
        {
            // OnShareOpen is posted to the GL thread just after the board build is queued on the
            // main thread. The two run on different threads, so native code cannot rely on the
            // board already being visible.
            @Override
            public void run() {
                OnShareOpen();
            }
        });

        Logger.info(TAG, "@@@@ openShare");
    }


    /**
     * Every board share made through pAction reports here. Each outcome is posted to native code
     * with the platform's enum name: 200 for a result, 500 with the throwable's text, and 400 for
     * a cancel.
     */
    static  UMShareListener mSocialShareListener = new UMShareListener()
    {
        @Override
        public void onResult(SHARE_MEDIA platform)
        {
            Logger.info(TAG, "UMShareListener onResult");

            runOnOpenGLThread(new Runnable()
            {
                public void run()
                {
                    OnShareComplete(platform.toString(), 200, "");
                }
            });
        }

        @Override
        public void onError(final SHARE_MEDIA platform, Throwable t)
        {
            Logger.info(TAG, "UMShareListener onError=" + t.getMessage());

            Toast.makeText(mActivity, platform + " " + t.getMessage(), Toast.LENGTH_SHORT).show();
            runOnOpenGLThread(new Runnable()
            {
                public void run()
                {
                    OnShareComplete(platform.toString(), 500,  t.toString());
                }
            });
        }

        @Override
        public void onCancel(SHARE_MEDIA platform)
        {
            // No separator is added, so the share_cancel text loaded by initSocialSDK provides any
            // spacing after the platform name.
            Toast.makeText(mActivity, platform + share_cancel, Toast.LENGTH_SHORT).show();
            Logger.info(TAG, "UMShareListener onCancel");
            runOnOpenGLThread(new Runnable()
            {
                public void run()
                {
                    OnShareComplete(platform.toString(), 400, "");
                }
            });
        }
    };

    /*************************util**************************************/
    public static boolean isNetworkAvailable(Context context)
    {
        // Only the CONNECTED state counts. A network that is still connecting, or having no active
        // network, returns false.
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo == null)
        {
            return false;
        }

        return (networkInfo.getState() == NetworkInfo.State.CONNECTED);
    }

    public static boolean hasSimCard(Context context)
    {
        // The result starts as true, so any state other than absent or unknown, such as a SIM that
        // is locked, counts as present.
        boolean result = true;
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false;
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Must be called before the first Facebook share to take effect. initFaceBook only initializes
     * the Facebook SDK and creates its own manager when none was given.
     */
    public static void setFacebookCallback(CallbackManager callback)
    {
        m_facebook_callbackManager = callback;
    }


    /**
     * Creates the share dialog once and registers mShareCallback on it, and later calls return at
     * once. While the Facebook flag is off it does nothing, and m_facebook_shareDialog stays null.
     */
    private static void initFaceBook()
    {
        if (!ENABLE_CONFIG_FACEBOOK)
        {
            return;
        }
        if(m_facebook_shareDialog==null)
        {
            Logger.info(TAG, "initFaceBook");
            if(m_facebook_callbackManager == null)
            {
                FacebookSdk.sdkInitialize(mActivity.getApplicationContext());
                m_facebook_callbackManager = CallbackManager.Factory.create();
            }
            m_facebook_shareDialog = new ShareDialog(mActivity);
            m_facebook_shareDialog.registerCallback(
                    m_facebook_callbackManager,
                    mShareCallback);
        }
    }

    /**
     * 分享连接给facebook
     */

    static void shareToFaceBook()
    {
        Logger.info(TAG, "shareToFaceBook ShareLinkContent");
        initFaceBook();
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentTitle(getAppTitle())
                .setContentDescription(APP_CONTENT)
                .setContentUrl(Uri.parse(TARGET_URL))
                .build();
        // When the dialog can show link content, it opens in automatic mode. Otherwise the link is
        // posted directly with ShareApi, but only when the current token holds publish_actions.
        // With neither available, the share only writes a log line.
        if (ShareDialog.canShow(ShareLinkContent.class))
        {
            Logger.info(TAG, "shareToFaceBook m_facebook_shareDialog show");
            UMMobclickController.event("FacebookShare_Start", null);
            // The dialog is null while the Facebook flag is off, and then nothing is shown.
            if(m_facebook_shareDialog != null)
            {
                Logger.info(TAG, "shareToFaceBook m_facebook_shareDialog.show");
                try
                {
                    m_facebook_shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        else if (hasPublishPermission())
        {
            ShareApi.share(content, mShareCallback);
        }
        else
        {
            Logger.info(TAG, "m_facebook_shareDialog can't show");
        }
    }

    /**
     * 分享单张图片给facebook
     */
    static void sharePhotoToFaceBook()
    {
        Logger.info(TAG, "shareToFaceBook sharePhotoToFaceBook");
        initFaceBook();
        SharePhoto photo = null;

        // Resolves the image the same three ways as openShare, but into a SharePhoto. Remote
        // images are passed by URI, while asset and local images are decoded to bitmaps.
        if (!TextUtils.isEmpty(APP_IMAGE_PATH))
        {
            if(APP_IMAGE_PATH.startsWith("http://") || APP_IMAGE_PATH.startsWith("https://"))
            {
                photo = new SharePhoto.Builder()
                        .setImageUrl(Uri.parse(APP_IMAGE_PATH))
                        .build();
            }
            else if(APP_IMAGE_PATH.contains("assets"))
            {
                try{
                    Logger.debug(TAG,"photo assets》》》");
                    InputStream ims = mActivity.getAssets().open(APP_IMAGE_PATH.replaceAll("assets/", ""));
                    Bitmap bitmap = decodeAndClose(ims);
                    if (bitmap!= null) {
                        photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                    } else {
                        Logger.debug(TAG, "BitmapFactory.decodeFile error");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Logger.debug(TAG,e.getMessage());
                }
            }
            else
            {
                File file = new File(APP_IMAGE_PATH);
                if(!file.exists())
                {
                    Logger.debug(TAG, "### 要分享的本地图片不存在");
                }
                else
                {
                    Logger.info(TAG,"---------- share facebook image " + APP_IMAGE_PATH);
                    Bitmap bitmap = BitmapFactory.decodeFile(APP_IMAGE_PATH);
                    if (bitmap != null)
                    {
                        photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                    } else {
                        Logger.debug(TAG, "BitmapFactory.decodeFile error");
                    }
                }
            }
        }

        // content stays null when the image path is empty or the image could not be resolved.
        SharePhotoContent content = null;
        if(photo != null)
        {
            content = new SharePhotoContent.Builder().addPhoto(photo).build();
        }

        // The stored dialog is used when it can show photos. Otherwise, when publish_actions is
        // held, a fresh dialog and callback manager are created. With neither available, the
        // method falls back to the link share.
        if (ShareDialog.canShow(SharePhotoContent.class))
        {

            Logger.info(TAG, "m_facebook_shareDialog show");
            UMMobclickController.event("FacebookShare_Start", null);
            if(m_facebook_shareDialog!=null && content!=null)
            {
                m_facebook_shareDialog.show(content);
            }
        }
        else if (hasPublishPermission())
        {
            if(content!=null){
                // This path reports through its own listener, which uses the same analytics events
                // and status codes as mShareCallback.
                callbackManager = CallbackManager.Factory.create();
                ShareDialog shareDialog = new ShareDialog(mActivity);
                shareDialog.show(content);
                shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(final Sharer.Result result) {
                        //分享成功
                        Logger.info(TAG, "m_facebook_shareDialog onSuccess="+result.toString());
                        Logger.info(TAG, "m_facebook_shareDialog onSuccess="+result.getPostId());
                        UMMobclickController.event("FacebookShare_Success", null);
                        runOnOpenGLThread(new Runnable()
                        {
                            public void run()
                            {
                                OnShareComplete("facebook", 200, result.toString());
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        Logger.info(TAG, "m_facebook_shareDialog onCancel");
                        UMMobclickController.event("FacebookShare_Cancel", null);
                        runOnOpenGLThread(new Runnable()
                        {
                            public void run()
                            {
                                OnShareComplete("facebook", 400, "");
                            }
                        });
                    }

                    @Override
                    public void onError(final FacebookException e) {
                        Logger.info(TAG, "m_facebook_shareDialog onError="+e.toString());
                        //错误回调
                        UMMobclickController.event("FacebookShare_Error", null);
                        runOnOpenGLThread(new Runnable()
                        {
                            public void run()
                            {
                                OnShareComplete("facebook", 500, e.toString());
                            }
                        });
                    }
                });
            }
        }
        else
        {
            Logger.info(TAG, "m_facebook_shareDialog can't show");
            // In this fallback the image is dropped, and the title, text and URL go out as a link.
            shareToFaceBook();
        }
    }

    /**
     * facebook分享自定义
     */
    private static void shareOpenGraphToFaceBook()
    {
        // Builds an Open Graph object with a fixed type, the app title and APP_CONTENT, and
        // attaches the resolved image under "image" when there is one. It wraps the object in an
        // action and sends it through the dialog, or through ShareApi when publish_actions is
        // held.
        Logger.info(TAG, "shareToFaceBook ShareOpenGraphContent");
        initFaceBook();
        ShareOpenGraphObject.Builder objectBuilder = new ShareOpenGraphObject.Builder()
                .putString("og:type", "fb_sample_rps:game")
                .putString("og:title", getAppTitle())
                .putString("og:description", APP_CONTENT);

        SharePhoto photo = null;
        if (!TextUtils.isEmpty(APP_IMAGE_PATH))
        {
            if(APP_IMAGE_PATH.startsWith("http://") || APP_IMAGE_PATH.startsWith("https://"))
            {
                photo = new SharePhoto.Builder()
                        .setImageUrl(Uri.parse(APP_IMAGE_PATH))
                        .build();
            }
            else if(APP_IMAGE_PATH.contains("assets"))
            {
                try{
                    InputStream ims = mActivity.getAssets().open(APP_IMAGE_PATH.replaceAll("assets/", ""));
                    Bitmap bitmap = decodeAndClose(ims);
                    if (bitmap!= null)
                    {
                        photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                    } else {
                        Logger.debug(TAG, "BitmapFactory.decodeFile error");
                    }
                }catch (Exception e){}
            }
            else
            {
                File file = new File(APP_IMAGE_PATH);
                if(!file.exists())
                {
                    Logger.debug(TAG, "### 要分享的本地图片不存在");
                }
                else
                {
                    Logger.info(TAG,"---------- share facebook image " + APP_IMAGE_PATH);
                    Bitmap bitmap = BitmapFactory.decodeFile(APP_IMAGE_PATH);
                    if (bitmap != null) {
                        photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                    } else {
                        Logger.debug(TAG, "BitmapFactory.decodeFile error");
                    }
                }
            }
        }

        if(photo != null)
        {
            objectBuilder.putPhoto("image", photo);
        }

        ShareOpenGraphObject gameObject = objectBuilder.build();
        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                .setActionType("fb_sample_rps:play")
                .putObject("game", gameObject)
                .build();
        // The preview property has to name the key the object was stored under in the action, and
        // both are "game".
        ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("game")
                .setAction(action)
                .build();



        if (ShareDialog.canShow(ShareOpenGraphContent.class))
        {
            Logger.info(TAG, "m_facebook_shareDialog show");
            m_facebook_shareDialog.show(content);
        }
        else if (hasPublishPermission())
        {
            ShareApi.share(content, mShareCallback);
        }
        else
        {
            Logger.info(TAG, "m_facebook_shareDialog can't show");
        }
    }

    /**
     * True only when a current Facebook access token exists and its granted permissions include
     * publish_actions.
     */
    private static boolean hasPublishPermission() {
        //facebook 分享
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return (accessToken != null) && accessToken.getPermissions().contains("publish_actions");
    }

    public static void setUmengAppkey(final String appkey)
    {
        runOnMainThread(new Runnable() {

            public void run() {
                Logger.info(TAG, "#### 设置umeng appkey :" + appkey);
                if (!TextUtils.isEmpty(appkey)) {
                }
            }
        });
    }

    /**
     * APP_CONTENT changes after the post delay. An openShare called after this still sees the new
     * text, because its own post is queued later.
     */
    public static void setShareContent(final String text) {

        runOnMainThread(new Runnable() {

            public void run() {
                Logger.info(TAG, "#### 设置分享文字内容 :" + text);
                APP_CONTENT = text;
            }
        });
    }

    /**
     * 设置分享到instgram的图片完整路径
     * */
    public static void setShareInstagramImageName(final String imgName) {

        runOnMainThread(new Runnable() {

            public void run() {
                Logger.info(TAG, "#### 设置intasgram图片路径 :" + imgName);
                APP_INSTAGRAM_PATH = imgName;
            }
        });
    }

    /**
     * Accepts a URL, a path containing "assets", or a local file path. An empty string means no
     * image, and Instagram then uses its own image.
     */
    public static void setShareImageName(final String imgName) {

        runOnMainThread(new Runnable() {

            public void run() {
                Logger.info(TAG, "#### 设置图片路径 :" + imgName);
                APP_IMAGE_PATH = imgName;
            }
        });
    }

    /**
     * Unlike most setters, this runs synchronously. It switches both UMeng's log output and its
     * toast tips.
     */
    protected static void setAndroidLogEnable(boolean enable)
    {
        Logger.debug(TAG, "### 是否开启log : " + enable);
        Log.LOG = enable;
        Config.IsToastTip = enable;
    }
    /**
     * An empty or null URL keeps the current value, so the default stays in place until a real URL
     * arrives.
     */
    public static void setTargetUrl(final String targetUrl) {

        runOnMainThread(new Runnable() {

            public void run() {
                if(!TextUtils.isEmpty(targetUrl))
                {
                    TARGET_URL = targetUrl;
                }
                Logger.info(TAG, "### target url : " + TARGET_URL);
            }
        });
    }

    static void runOnOpenGLThread(Runnable runnable)
    {
        // Runnables posted after cleanup has cleared mActivity are dropped silently.
        if (mActivity != null)
        {
            mActivity.runOnGLThread(runnable);
        }
    }

    /**
     * Every main-thread post uses this same delay, so the posts run about 50 ms later in the order
     * they were posted.
     */
    private static final int DELAY_MS = 50;
    static void runOnMainThread(Runnable runnable)
    {
        mSDKHandler.postDelayed(runnable, DELAY_MS);
    }

    /**
     * The flag is set right away, while PlatformConfig is posted. Both the app ID and the key must
     * be non-empty, and this one flag also enables QZONE in selectPlatforms.
     */
    public static void setQQAndQzoneAppIdWithAppKey(final String appid, final String appKey)
    {
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appKey))
        {
            ENABLE_CONFIG_QQ = false;
            Logger.info(TAG, "setQQAppId ENABLE_CONFIG_QQ = " + String.valueOf(ENABLE_CONFIG_QQ));
        }
        else
        {
            ENABLE_CONFIG_QQ = true;
            Logger.info(TAG, "setWeiXinAppId ENABLE_CONFIG_QQ = " + String.valueOf(ENABLE_CONFIG_QQ));
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    PlatformConfig.setQQZone(appid, appKey);
                }
            });
        }
    }

    /**
     * This one flag covers WEIXIN, WEIXIN_CIRCLE and WEIXIN_FAVORITE in selectPlatforms.
     */
    public static void setWeiXinAppId(final String appid, final String appsecret)
    {
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appsecret))
        {
            ENABLE_CONFIG_WEIXIN = false;
            Logger.info(TAG, "setWeiXinAppId ENABLE_CONFIG_WEIXIN = " + String.valueOf(ENABLE_CONFIG_WEIXIN));
        }
        else
        {
            ENABLE_CONFIG_WEIXIN = true;
            Logger.info(TAG, "setWeiXinAppId ENABLE_CONFIG_WEIXIN = " + String.valueOf(ENABLE_CONFIG_WEIXIN));
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    PlatformConfig.setWeixin(appid, appsecret);
                }
            });
        }
    }

    /**
     * Only records the flag. The Facebook SDK itself is set up later by initFaceBook, on the first
     * Facebook share.
     */
    public static void setFacebookAppId(final String appId)
    {
        if (TextUtils.isEmpty(appId))
        {
            ENABLE_CONFIG_FACEBOOK = false;
            Logger.info(TAG, "setFacebookAppId ENABLE_CONFIG_FACEBOOK = " + String.valueOf(ENABLE_CONFIG_FACEBOOK));
        }
        else
        {
            ENABLE_CONFIG_FACEBOOK = true;
            Logger.info(TAG, "setFacebookAppId ENABLE_CONFIG_FACEBOOK = " + String.valueOf(ENABLE_CONFIG_FACEBOOK));
        }

    }

    /**
     * Twitter shares also depend on the stored authorization flag, which is checked in the board
     * listener.
     */
    public static void setTwitter(final String appid, final String appsecret)
    {
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appsecret))
        {
            ENABLE_CONFIG_TWITTER = false;
            Logger.info(TAG, "setTwitter ENABLE_CONFIG_TWITTER = " + String.valueOf(ENABLE_CONFIG_TWITTER));
        }
        else
        {
            ENABLE_CONFIG_TWITTER = true;
            Logger.info(TAG, "setTwitter ENABLE_CONFIG_TWITTER = " + String.valueOf(ENABLE_CONFIG_TWITTER));
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    PlatformConfig.setTwitter(appid, appsecret);
                }
            });
        }
    }

    /**
     * When enabled, Sina shares go straight through pAction with no extra checks.
     */
    public static void setSinaWeibo(final String appkey, final String appsecret)
    {
        if (TextUtils.isEmpty(appkey) || TextUtils.isEmpty(appsecret))
        {
            ENABLE_CONFIG_SINA = false;
            Logger.info(TAG, "setSinaWeibo ENABLE_CONFIG_SINA = " + String.valueOf(ENABLE_CONFIG_SINA));
        }
        else
        {
            ENABLE_CONFIG_SINA = true;
            Logger.info(TAG, "setSinaWeibo ENABLE_CONFIG_SINA = " + String.valueOf(ENABLE_CONFIG_SINA));
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    PlatformConfig.setSinaWeibo(appkey, appsecret);
                }
            });
        }
    }

    /**
     * Only records the flag; no PlatformConfig call is made for Instagram.
     */
    public static void setInstagram(final String appId)
    {
        if (TextUtils.isEmpty(appId))
        {
            ENABLE_CONFIG_INSTAGRAM = false;
            Logger.info(TAG, "setInstagram ENABLE_CONFIG_INSTAGRAM = " + String.valueOf(ENABLE_CONFIG_INSTAGRAM));
        }
        else
        {
            ENABLE_CONFIG_INSTAGRAM = true;
            Logger.info(TAG, "setInstagram ENABLE_CONFIG_INSTAGRAM = " + String.valueOf(ENABLE_CONFIG_INSTAGRAM));
        }
    }

    /**
     * Takes effect after the post delay. Until then, or with an empty title, getAppTitle falls
     * back to the application name.
     */
    public static void setAppTitle(final String apptitle)
    {
        runOnMainThread(new Runnable() {

            public void run() {
                APP_TITLE = apptitle;
                Logger.info(TAG, "### app title = " + apptitle);
            }
        });
    }

    public static void checkActivity()
    {
        assert mActivity != null : "在CCUMSocialController类中, mActivity为null.";
    }

    /**
     * mActivity is cleared only after the post delay, so GL-thread posts made before then still go
     * through. After that, runOnOpenGLThread drops them and board taps return early.
     */
    public static void cleanup()
    {
        runOnMainThread(new Runnable() {

            public void run() {
                mActivity = null;
                Logger.info(TAG, "@@@@ cleanup");
            }
        });
    }

    /**
     * Stores the Twitter authorization flag that the board listener reads. commit writes the
     * preference synchronously before returning.
     */
    public  static void isFirstOpen(){
        SharedUtil.getInstance(mActivity);
        SharedPreferences.Editor editor = SharedUtil.getSp().edit();
        editor.putBoolean("isAuthorize",true);
        editor.commit();
    }

    /**
     * 0 keeps both text and image, and 1 shares only the image. Any other value matches neither
     * case, so the text is kept as with 0.
     */
    public static void setTencentShareMode(final int modeType) {

        runOnMainThread(new Runnable() {

            public void run() {
                SHARE_MODE = modeType;
            }
        });
    }

    /**
     * Reads APP_TITLE at call time, so a title posted by setAppTitle but not yet applied is not
     * seen here.
     */
    public static String getAppTitle(){
        String title = "";
        if (APP_TITLE.equals("")) {
            Logger.warn(TAG, "app title为空，读取应用lable");
            title = ApplicationInfo.getApplicationName();
        } else {
            title = APP_TITLE;
        }
        return title;
    }

    /** Decodes the asset stream and closes it. */
    private static Bitmap decodeAndClose(InputStream in) throws IOException {
        // The finally block closes the stream whether decoding succeeds, returns null for data it
        // cannot decode, or throws.
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }
}
