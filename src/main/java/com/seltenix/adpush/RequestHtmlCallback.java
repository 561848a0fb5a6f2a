/*
 * Handles the reply to the loader's page request. A non-empty reply clears both failure counters,
 * is wrapped in a JsonResponse and is posted as message 4 for preloading. An empty reply or a
 * failure posts message 3 after 5 seconds to retry the page request. Once channelRetryCount has
 * reached 5, the stored URL is cleared instead and message 2 asks for a new channel.
 */
package com.seltenix.adpush;

import android.os.Message;

import com.seltenix.common.http.StringCallback;
import com.seltenix.util.LogHelper.Logger;
import com.seltenix.common.util.JsonResponse;

import org.cocos2dx.lib.Cocos2dxHelper;

class RequestHtmlCallback extends StringCallback {
    final AdpushLoader owner;

    RequestHtmlCallback(AdpushLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onSuccess(String result) {
        if (result.isEmpty()) {
            Logger.w("AdpushLoader", "onRequestHtml error result: " + result);
            // This callback reads channelRetryCount but never raises it, so the limit of 5 is
            // reached only through whatever else increments it.
            if (this.owner.channelRetryCount >= 5) {
                // The URL is cleared both in storage and on the loader, so the next page request
                // cannot reuse it until a channel reply sets it again.
                Cocos2dxHelper.setStringForKey("adpushurl", null);
                this.owner.adpushUrl = null;
                Logger.w("AdpushLoader", "onRequestHtml try fail count >=" + String.valueOf(5) + ", reRequest channel");
                this.owner.handler.sendEmptyMessageDelayed(2, 5000L);
                return;
            }
            this.owner.handler.sendEmptyMessageDelayed(3, 5000L);
            return;
        }
        Logger.d("AdpushLoader", "onRequestHtml result : " + result);
        // Success clears both counters, then message 4 passes the page to preloadPage.
        this.owner.channelRetryCount = 0;
        this.owner.htmlFailCount = 0;
        Message msg = Message.obtain();
        msg.what = 4;
        msg.obj = new JsonResponse(result);
        this.owner.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
        Logger.w("AdpushLoader", "onRequestHtml [throwable] : " + throwable + " [errorNo] : " + errorNo + " [errorMsg] : " + strMsg);
        if (this.owner.channelRetryCount >= 5) {
            Cocos2dxHelper.setStringForKey("adpushurl", null);
            this.owner.adpushUrl = null;
            Logger.w("AdpushLoader", "onRequestHtml try fail count >=" + String.valueOf(5) + ", reRequest channel");
            this.owner.handler.sendEmptyMessageDelayed(2, 5000L);
            return;
        }
        this.owner.handler.sendEmptyMessageDelayed(3, 5000L);
    }
}
