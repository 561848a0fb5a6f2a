/*
 * Fetches an ad page descriptor from a channel server, downloads its portrait or landscape image
 * into a local cache directory, and persists the chosen page id in key-value storage. One lazily
 * created instance registers itself for surface size changes, and each load() queues MSG_LOAD on a
 * Handler built over MessageHandler. The HTTP callback classes receive results, and the steps run
 * through requestNextChannel, postApplied, preloadPage and requestPageResponse. The retry counters
 * are shared fields changed across those steps. With an empty appkey, no handler is created and
 * getAdpushData, getAdpushDataById and load return early.
 */
package com.seltenix.adpush;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.seltenix.common.core.ActivityHolder;
import com.seltenix.common.db.CacheDatabase;
import com.seltenix.common.http.HttpClient;
import com.seltenix.common.http.HttpConfig;
import com.seltenix.common.http.RequestParams;
import com.seltenix.common.util.JsonResponse;
import com.seltenix.util.LogHelper.Logger;
import com.seltenix.common.util.StringUtils;
import com.umeng.analytics.UMMobclickController;

import java.io.File;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.NoMediaUtils;
import org.cocos2dx.lib.VoidCallback;

public class AdpushLoader implements VoidCallback {
    static String TAG = AdpushLoader.class.getName();
    /**
     * Set by the constructor and ending in "/sdkdata/", so file names are appended directly, as
     * with temp.jpg in preloadPage.
     */
    static String cacheDir = null;

    /**
     * Used by requestNextChannel only while onlineChannels is null.
     */
    private static final String[] DEFAULT_CHANNELS = {
        "http://channel-a.example:8001/adpush/replace",
        "http://share.channel-a.example:8001/adpush/replace",
        "http://channel-b.example:8001/adpush/replace",
    };

    /**
     * MessageHandler codes. MSG_PRELOAD_PAGE carries the JsonResponse in msg.obj, and
     * MSG_PAGE_READY carries the page id.
     */
    private static final int MSG_LOAD = 1;
    /**
     * Sent by downloadHtml when no adpushUrl is stored yet.
     */
    private static final int MSG_REQUEST_CHANNEL = 2;
    /**
     * Sent by downloadHtml when adpushUrl exists, and sent with a delay once preloadPage reaches
     * MAX_RETRIES.
     */
    private static final int MSG_POST_APPLIED = 3;
    private static final int MSG_PRELOAD_PAGE = 4;
    private static final int MSG_PAGE_READY = 5;
    private static final int MSG_REFRESH = 6;
    /**
     * A preload that keeps failing is retried every 5 s. Once htmlFailCount reaches 6, it falls
     * back to MSG_POST_APPLIED.
     */
    private static final int RETRY_DELAY_MS = 5000;
    private static final int MAX_RETRIES = 6;

    /**
     * Reset by downloadHtml and incremented on each postApplied call.
     */
    int channelRetryCount = 0;
    /**
     * Incremented before every image download attempt in preloadPage.
     */
    int htmlFailCount = 0;
    /**
     * Incremented by requestPageResponse and reset when a cached image is reused.
     */
    int pageRetryCount = 0;
    /**
     * Stays null unless the remote or stored channel list is non-empty.
     */
    private String[] onlineChannels = null;
    private int channelIndex = 0;
    /**
     * Persisted under "pageid" and cleared, together with adpushUrl, when the channel list
     * changes.
     */
    String pageId = null;
    /**
     * While null, downloadHtml starts from a channel request instead of the /applied call.
     */
    String adpushUrl = null;
    private String userId = null;
    private String appKey = null;
    private String storeKey = null;
    Handler handler = null;
    /**
     * Once false, downloadHtml does nothing; this class only ever sets it to false.
     */
    boolean canDownload = true;
    public static Context appContext = null;
    static String DB_NAME="adpush-cache-v2_2.db";

    private AdpushLoader() {
        // Registers for size-change callbacks, so onComplete triggers load() after each change.
        Cocos2dxGLSurfaceView.getInstance().setCocos2dMySizeChangeListenr(this);
        Logger.debug(TAG, "到这里啦 AdpushLoader重建啦**************************************************");
        // Uses external storage when it is available, otherwise the app's internal files
        // directory.
        if(Logger.isExternalStorageAvailable()){
            cacheDir= Environment.getExternalStorageDirectory().getPath()+"/sdkdata/";
        }
        else{
            cacheDir=ActivityHolder.getInstance().getContext().getFilesDir().getPath()+"/sdkdata/";
        }
        File mFile=new File(cacheDir);
        if(!mFile.exists()){
            mFile.mkdirs();
        }
        NoMediaUtils.createNoMediaFile(ActivityHolder.getInstance().getContext(),cacheDir);
        userId = ApplicationInfo.getOpenUDID();
        appKey = ApplicationInfo.getInfoByKey("seltenix_appkey");
        storeKey = ApplicationInfo.getInfoByKey("seltenix_storekey");
        pageId = Cocos2dxHelper.getStringForKey("pageid", null);
        adpushUrl = Cocos2dxHelper.getStringForKey("adpushurl", null);
        channelIndex = 0;

        // With an empty appkey the handler stays null, so no message-driven step can run.
        if (appKey.equals("")) {
            Logger.warn(TAG, "appkey参数为空(初始化)，不继续请求");
        } else {
            String last_channels = Cocos2dxHelper.getStringForKey("last_online_channels", "");
            String channels = UMMobclickController.getConfigParams("online_adpush_channels");
            // Example: stored "a,b" and remote "a,c" differ, so the cached page and URL are
            // dropped and "a,c" is stored. An empty remote value falls back to the stored list.
            if (!channels.isEmpty() && !channels.equals(last_channels)) {
                pageId = null;
                adpushUrl = null;
                Cocos2dxHelper.setStringForKey("pageid", null);
                Cocos2dxHelper.setStringForKey("adpushurl", null);
                Cocos2dxHelper.setStringForKey("last_online_channels", channels);
                Logger.info("AdpushLoader", "channels change, clear last cache; channels = " + channels);
            } else {
                channels = last_channels;
            }
            if (!channels.isEmpty()) {
                // Splits on commas and trims each entry, so "x, y" becomes "x" and "y".
                onlineChannels = channels.split(",");
                for (int i=0; i<onlineChannels.length; i++) {
                    onlineChannels[i] = onlineChannels[i].trim();
                    Logger.info("AdpushLoader", String.format("channel[%s] = %s", i, onlineChannels[i]));
                }
            }
            Logger.info("AdpushLoader", "CHANNELS = " + DEFAULT_CHANNELS);
            Logger.info("AdpushLoader", "m_lOnlineChannels = " + onlineChannels);
            handler = new Handler(new MessageHandler(this));
        }
    }

    /**
     * The holder class builds the loader on the first call only.
     */
    public static AdpushLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public AdInfo getAdpushData() {
        if (appKey.equals("")) {
            Logger.warn(TAG, "appkey参数为空（getAdpushData）");
            return null;
        }
        Logger.debug(TAG, "pageid" + pageId );
        return getAdpushDataById(pageId);
    }

    public AdInfo getAdpushDataById(String id) {
        if (appKey.equals("")) {
            Logger.warn(TAG, "appkey参数为空（getAdpushData带参数）");
            return null;
        }
        if (id == null) {
            return null;
        }
        AdInfo info = null;
        try {
            // The id is escaped with sqlEscapeString before going into the where clause. Any
            // database exception makes the method return null.
            info = CacheDatabase
                    .open(ActivityHolder.getInstance().getContext(),cacheDir,DB_NAME)
                    .findFirst(AdInfo.class,"id=" + DatabaseUtils.sqlEscapeString(id));
            if (info == null) {
                return null;
            }
        } catch (Exception e) {
            Logger.error("AdpushLoader", "getAdpushData error : " + e.getMessage(), e);
            return null;
        }
        return info;
    }

    /**
     * Only queues MSG_LOAD; the work runs on the looper of the thread that created the handler in
     * the constructor.
     */
    public void load() {
        if (appKey.equals("")) {
            Logger.warn(TAG, "appkey为空（load）");
            return;
        }
        handler.sendEmptyMessage(AdpushLoader.MSG_LOAD);
    }

    final void downloadHtml() {
        if (!canDownload) {
            return;
        }
        canDownload = false;
        channelRetryCount = 0;
        // With no stored adpushUrl a channel must be fetched first; otherwise the /applied request
        // goes out directly.
        int what = adpushUrl == null ? MSG_REQUEST_CHANNEL : MSG_POST_APPLIED;
        Logger.info("AdpushLoader", "onDownloadHtml [what] : " + what);
        handler.sendEmptyMessage(what);
    }

    /**
     * Round-robin over the active list. With the three default channels the index goes 0, 1, 2 and
     * then wraps to 0; the post-increment leaves it pointing at the next channel.
     */
    final void requestNextChannel() {
        String lCurChannels[] = onlineChannels == null ? DEFAULT_CHANNELS : onlineChannels;
        Logger.info("AdpushLoader", "lCurChannels = " + lCurChannels);
        if (channelIndex >= lCurChannels.length) {
            channelIndex = 0;
        }
        Logger.info("AdpushLoader", "m_iCurChannelIndex = " + channelIndex);
        String channel = lCurChannels[channelIndex++];
        Logger.info("AdpushLoader", "channel = " + channel);
        Logger.info("AdpushLoader", "http post [channel] : " + channel);
        InstanceHolder.httpClient.get(channel, new ChannelChangeCallback(this));
    }

    /**
     * Posts userid, appkey and storekey to adpushUrl plus "/applied", and RequestHtmlCallback
     * handles the reply.
     */
    final void postApplied() {
        channelRetryCount++;
        String url = adpushUrl + "/applied";

        RequestParams params = new RequestParams();
        params.put("userid", userId);
        params.put("appkey", appKey);
        params.put("storekey", storeKey);
        Logger.info("AdpushLoader", "http post [url] : " + url + " [params] : " + params);
        InstanceHolder.httpClient.post(url, params, new RequestHtmlCallback(this));
    }

    /**
     * Replaces "/index.html" in the load URL, so ".../p/index.html" becomes ".../p/img/001.jpg"
     * for portrait.
     */
    private String imagePathFor(boolean portrait) {
        return portrait ? "/img/001.jpg" : "/img/002.jpg";
    }

    /**
     * Portrait when the screen is portrait or no horizontal image id exists. A custom
     * orientation overrides both.
     */
    private boolean shouldUsePortrait(String horizontalId, String verticalId) {
        // Example: on a landscape screen with an empty horizontalImgcrc, portrait is still chosen.
        boolean bUsePortrait = AdPushManager.getInstance().isPortrait() || StringUtils.isEmpty(horizontalId);
        if(Cocos2dxActivity.isNeedCustomOrition){
            bUsePortrait=!Cocos2dxActivity.customOrition;
        }

        return bUsePortrait;
    }

    private boolean isSameImage(String newId, String oldId) {
        // False when either id is empty, so a missing stored id always forces a fresh download.
        return !StringUtils.isEmpty(oldId) && !StringUtils.isEmpty(newId) && newId.equals(oldId);
    }

    /**
     * Compares the response's image crc with the cached record, vertical against getDescription
     * and horizontal against getAdId, and downloads only on a mismatch or when no record exists.
     */
    void preloadPage(final JsonResponse respone) {
        String url = respone.getString("loadurl");
        String linkUrl = respone.getString("linkurl");
        String id = respone.getString("pageid");
        String verticalId = respone.getString("verticalImgcrc");
        String horizontalId = respone.getString("horizontalImgcrc");
        boolean bUsePortrait = shouldUsePortrait(horizontalId, verticalId);
        Logger.debug(TAG,"   bUsePortrait"+bUsePortrait);
        AdInfo info = getAdpushDataById(id);

        //判断图片是否是之前的那一张图片
        if(info == null || (bUsePortrait ? !isSameImage(verticalId, info.getDescription()) : !isSameImage(horizontalId, info.getAdId()))){
            htmlFailCount++;
            String mlJpgName = imagePathFor(bUsePortrait);
            url = url.replace("/index.html", mlJpgName);
            // Each download writes to the same temp.jpg, so a new download overwrites the previous
            // file.
            String mFilePath = cacheDir+"temp.jpg";
            Logger.info("AdpushLoader", "http post [url] : " + url + " [Path] : " + mFilePath);
            Logger.info("AdpushLoader","到这里啦**********"+"bUsePortrait"+bUsePortrait);

            // Only exceptions thrown by the download call itself land here; results of the
            // transfer go to PreloadHtmlCallback.
            try {
                InstanceHolder.httpClient.download(url, mFilePath, new PreloadHtmlCallback(this,respone,id,linkUrl,bUsePortrait,verticalId,horizontalId));
            } catch (Exception e) {
                Logger.error("AdpushLoader", "onPreloadHtml download error : " + e.getMessage(), e);
                // From the sixth attempt on, the cycle restarts from /applied instead of retrying
                // this response.
                if (htmlFailCount >= MAX_RETRIES) {
                    Logger.notice("AdpushLoader", "onPreloadHtml try fail count >=" + String.valueOf(MAX_RETRIES) + ", reRequest html");
                    handler.sendEmptyMessageDelayed(MSG_POST_APPLIED, RETRY_DELAY_MS);
                    return;
                }
                // Otherwise the same response is queued again after RETRY_DELAY_MS.
                Message msg = Message.obtain();
                msg.what = MSG_PRELOAD_PAGE;
                msg.obj = respone;
                handler.sendMessageDelayed(msg, RETRY_DELAY_MS);
            }
        } else {
            // The cached image matches, so the id is adopted at once and MSG_PAGE_READY is sent
            // without downloading.
            pageId = id;
            Cocos2dxHelper.setStringForKey("pageid", id);
            pageRetryCount = 0;
            Message msg = Message.obtain();
            msg.what = MSG_PAGE_READY;
            msg.obj = id;
            handler.sendMessage(msg);
        }
    }

    /**
     * Posts to adpushUrl plus "/respone" with the page id added, and HtmlResponseCallback handles
     * the reply.
     */
    final void requestPageResponse(String pageId) {
        pageRetryCount++;
        String url = adpushUrl + "/respone";
        RequestParams params = new RequestParams();
        params.put("userid", userId);
        params.put("appkey", appKey);
        params.put("pageid", pageId);
        params.put("storekey", storeKey);
        Logger.info("AdpushLoader", "http post [url] : " + url + " [params] : " + params);
        InstanceHolder.httpClient.post(url, params, new HtmlResponseCallback(this, pageId));
    }

    @Override
    public void onComplete() {
        Logger.debug("测试", "调到横竖屏切换了");
        // Reloads through the singleton after each surface size change.
        AdpushLoader.getInstance().load();
    }

    // Lazily created singleton together with the shared HTTP client
    private static class InstanceHolder {
        /**
         * INSTANCE is assigned before the static block sets httpClient, so the constructor must
         * not use httpClient.
         */
        private static final AdpushLoader INSTANCE = new AdpushLoader();
        private static final HttpClient httpClient;
        static {
            HttpConfig config = new HttpConfig();
            // The one shared client is limited to a single connection.
            config.setMaxConnections(1);
            httpClient = new HttpClient(config);
        }
    }
}
