/*
 * Handles the reply to a channel request for AdpushLoader. A usable plain reply becomes the ad
 * push URL: it is saved through Cocos2dxHelper under "adpushurl" and on the loader, and message 3
 * starts the page request. An empty reply, an HTML page or a failure instead posts message 2 after
 * 5 seconds to try the next channel.
 */
package com.seltenix.adpush;

import com.seltenix.common.http.StringCallback;
import com.seltenix.util.LogHelper.Logger;

import org.cocos2dx.lib.Cocos2dxHelper;

class ChannelChangeCallback extends StringCallback {
    final AdpushLoader owner;

    ChannelChangeCallback(AdpushLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onSuccess(String result) {
        if (result.isEmpty()) {
            Logger.w("AdpushLoader", "onChangeChannel error result: " + result);
            this.owner.handler.sendEmptyMessageDelayed(2, 5000L);
            return;
        }
        Logger.d("AdpushLoader", "onChangeChannel [result] : " + result);
        // The retry count is reset before the HTML check, so a reply rejected as HTML still clears
        // it.
        this.owner.channelRetryCount = 0;
        // An HTML page instead of a plain URL means the channel answer is not usable
        if (result.contains("<html>") || result.contains("<head>") || result.contains("<script>") || result.contains("<body>")) {
            this.owner.handler.sendEmptyMessageDelayed(2, 5000L);
            return;
        }
        Cocos2dxHelper.setStringForKey("adpushurl", result);
        this.owner.adpushUrl = result;
        this.owner.handler.sendEmptyMessage(3);
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
        Logger.w("AdpushLoader", "onChangeChannel [throwable] : " + throwable + " [errorNo] : " + errorNo + " [errorMsg] : " + strMsg);
        this.owner.handler.sendEmptyMessageDelayed(2, 5000L);
    }
}
