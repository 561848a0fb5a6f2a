/*
 * Shows VideoAd.customAd only when it exists and reports ready. Otherwise the task does nothing.
 */
package com.seltenix.advertisement;

import com.seltenix.util.LogHelper;

final class CustomAdShowTask implements Runnable {
    public void run() {
        if (VideoAd.customAd != null && VideoAd.customAd.isReady()) {
            LogHelper.Logger.i(VideoAd.TAG, "显示自定义广告");
            VideoAd.customAd.show();
        }
    }
}
