/*
 * Passes the stored list to VideoAd.customAd.load only when a custom ad exists and is not yet
 * ready, so a ready ad is never reloaded.
 */
package com.seltenix.advertisement;

import com.seltenix.util.LogHelper;

import java.util.List;

final class LoadMyAdTask implements Runnable {

    final List adList;

    LoadMyAdTask(List adList) {
        this.adList = adList;
    }

    public void run() {
        LogHelper.Logger.i(VideoAd.TAG, "loadMyad start");
        if (VideoAd.customAd != null && !VideoAd.customAd.isReady()) {
            LogHelper.Logger.i("测试","loadMyad 2222222222");
            VideoAd.customAd.load(adList);
        }
    }
}
