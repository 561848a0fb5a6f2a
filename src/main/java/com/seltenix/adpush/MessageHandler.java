/*
 * Routes AdpushLoader's handler messages by their what code to the loader's step methods.
 * Callbacks chain the steps by posting these codes, often with a 5 second delay. An exception from
 * any step is logged and swallowed, so one failing step does not break message handling.
 */
package com.seltenix.adpush;

import android.os.Handler;
import android.os.Message;

import com.seltenix.util.LogHelper.Logger;
import com.seltenix.common.util.JsonResponse;

class MessageHandler implements Handler.Callback {
    final AdpushLoader owner;

    MessageHandler(AdpushLoader loader) {
        this.owner = loader;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // Codes: 1 download HTML, 2 next channel, 3 page request, 4 resolve a JsonResponse,
            // 5 page response for a String.
            switch (msg.what) {
                case 1:
                    this.owner.downloadHtml();
                    break;
                case 2:
                    this.owner.requestNextChannel();
                    break;
                case 3:
                    this.owner.postApplied();
                    break;
                case 4:
                    this.owner.preloadPage((JsonResponse) msg.obj);
                    break;
                case 5:
                    this.owner.requestPageResponse((String) msg.obj);
                    break;
            }
        } catch (Exception e) {
            Logger.e("AdpushLoader", "handleMessage error : " + e.getMessage(), e);
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
