/*
 * Handles a downloaded ad image file for one page: it decodes the file, caches it as an AdInfo in
 * the loader's database, then records the page id and posts message 5 to the loader's handler at
 * once. A file that will not decode, a save that throws and a download error all take the same
 * retry path. While loader.htmlFailCount is below 6 it re-posts message 4 with the original
 * request after 5000 ms; otherwise it posts message 3 after 5000 ms. The fields are fixed at
 * construction and tie each reply to its page and orientation.
 */
package com.seltenix.adpush;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.seltenix.common.core.ActivityHolder;
import com.seltenix.common.db.CacheDatabase;
import com.seltenix.common.http.FileCallback;
import com.seltenix.util.LogHelper.Logger;
import com.seltenix.common.util.JsonResponse;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxHelper;

class PreloadHtmlCallback extends FileCallback {

    final AdpushLoader loader;
    final String pageId, horizontalCrc, verticalCrc, linkUrl;
    final boolean isPortrait;
    final JsonResponse request;

    PreloadHtmlCallback(AdpushLoader loader, JsonResponse request, String pageId, String linkUrl, boolean bUsePortrait, String verticalImageUrlCrc, String horizontalImageUrlCrc) {
        this.loader = loader;
        this.request = request;
        this.pageId = pageId;
        this.verticalCrc = verticalImageUrlCrc;
        this.horizontalCrc = horizontalImageUrlCrc;
        this.linkUrl = linkUrl;
        this.isPortrait = bUsePortrait;
    }

    @Override
    public void onPreloadFile(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
        // The file is deleted before the null check, so a failed decode retries by re-sending the
        // request, not by re-reading the file.
        file.delete();
        if (null == bitmap) {
            Logger.w("AdpushLoader", "onPreloadHtml [File] : " + file + " can't decode into bitmap ");
            if (loader.htmlFailCount >= 6) {
                Logger.w("AdpushLoader", "onPreloadHtml try fail count >=" + String.valueOf(6) + ", reRequest html");
                loader.handler.sendEmptyMessageDelayed(3, 1000 * 5);
            } else {
                Message msg = Message.obtain();
                msg.what = 4;
                msg.obj = request;
                loader.handler.sendMessageDelayed(msg, 1000 * 5);
            }
        } else {
            try {
                CacheDatabase dao = CacheDatabase.open(ActivityHolder.getInstance().getContext(), AdpushLoader.cacheDir, AdpushLoader.DB_NAME);
                AdInfo adInfo = new AdInfo();
                adInfo.setName(pageId);
                adInfo.setUrl(linkUrl);
                Logger.i("测试", "bUsePortrait *** " + isPortrait);
                // Orientation picks the slots: portrait stores the bitmap with the vertical crc in
                // description, and landscape stores the horizontal bitmap with the horizontal crc
                // in adId.
                if (isPortrait) {
                    Logger.i("测试", "setVerticallImageCrc " + verticalCrc);
                    adInfo.setBitmap(bitmap);
                    adInfo.setDescription(verticalCrc);
                } else {
                    Logger.i("测试", "setHorizontalImageCrc " + horizontalCrc);
                    adInfo.setHorizontalBitmap(bitmap);
                    adInfo.setAdId(horizontalCrc);
                }
                dao.save(adInfo);
                Logger.i("AdpushLoader", "onPreloadHtml db save done");

            } catch (Exception e) {
                Logger.i("AdpushLoader", "onPreloadHtml db save error : " + e.getMessage(), e);

                if (loader.htmlFailCount >= 6) {
                    Logger.w("AdpushLoader", "onPreloadHtml try fail count >=" + String.valueOf(6) + ", reRequest html");
                    loader.handler.sendEmptyMessageDelayed(3, 1000 * 5);
                } else {
                    Message msg = Message.obtain();
                    msg.what = 4;
                    msg.obj = request;
                    loader.handler.sendMessageDelayed(msg, 1000 * 5);
                }
                // Returning here skips the counter resets and message 5, so a page counts as
                // loaded only after a successful save.
                return;
            }
            // Success resets the failure count and saves the page id under key "pageid". Resetting
            // pageRetryCount gives HtmlResponseCallback's message 5 retries a fresh budget of 12.
            loader.htmlFailCount = 0;
            loader.pageId = pageId;
            Cocos2dxHelper.setStringForKey("pageid", pageId);
            loader.pageRetryCount = 0;

            Message msg = Message.obtain();
            msg.what = 5;
            msg.obj = pageId;
            // Sent without delay, unlike the retry messages above.
            loader.handler.sendMessage(msg);
        }
    }

    @Override
    public void onPreloadError(Throwable throwable, int i, String s) {
        Logger.w("AdpushLoader", "onPreloadHtml [throwable] : " + throwable + " [errorNo] : " + i + " [errorMsg] : " + s);
        if (loader.htmlFailCount >= 6) {
            Logger.w("AdpushLoader", "onPreloadHtml try fail count >=" + String.valueOf(6) + ", reRequest html");
            loader.handler.sendEmptyMessageDelayed(3, 1000 * 5);
        } else {
            Message msg = Message.obtain();
            msg.what = 4;
            msg.obj = request;
            loader.handler.sendMessageDelayed(msg, 1000 * 5);
        }
    }
}
