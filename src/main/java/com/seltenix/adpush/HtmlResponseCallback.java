package com.seltenix.adpush;

import android.os.Message;

import com.seltenix.common.http.StringCallback;
import com.seltenix.util.LogHelper.Logger;

/**
 * Handles the reply to an HTML request for one page id. On error it re-posts message 5 with the
 * same page id until pageRetryCount reaches 12.
 */
class HtmlResponseCallback extends StringCallback {

    final AdpushLoader loader;
    final String pageId;

    HtmlResponseCallback(AdpushLoader loader, String pageId) {
        this.loader = loader;
        this.pageId = pageId;
    }

    @Override
    public void onSuccess(String result) {
        Logger.i("AdpushLoader", "onResponseHtml result : " + result);
        loader.canDownload = true;
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        Logger.w("AdpushLoader", "onResponseHtml [throwable] : " + throwable + " [errorNo] : " + i + " [errorMsg] : " + s);
        // At 12 or more failures retries stop, and canDownload is set just as on success.
        if (loader.pageRetryCount >= 12) {
            Logger.w("AdpushLoader", "onResponseHtml try fail count >=" + String.valueOf(12) + ", stop notify");
            loader.canDownload = true;
        } else {
            Message msg = Message.obtain();
            msg.what = 5;
            msg.obj = pageId;
            // Retry after 5000 ms, with the same page id in obj.
            loader.handler.sendMessageDelayed(msg, 1000 * 5);
        }
    }
}
