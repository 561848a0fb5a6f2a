/*
 * Diagnostic task that only logs whether the owner's loading flag is set; it changes no state and
 * starts no load.
 */
package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper.Logger;

class VideoStatusTask implements Runnable {
    final BaseAd owner;

    VideoStatusTask(BaseAd baseAd) {
        this.owner = baseAd;
    }

    @Override
    public void run() {
        if (this.owner.loading) {
            Logger.info(this.owner.tag, "视频正在加载");
        } else {
            Logger.info(this.owner.tag, "视频不在加载");
        }
    }
}
