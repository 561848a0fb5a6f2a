/*
 * Gates banner loading. When Protocol allows ad time it only sets BannerAd.loadRequested;
 * otherwise it schedules a BannerRetryTask after the owner's retryDelay.
 */
package com.seltenix.advertisement.network;

import com.seltenix.advertisement.BannerAd;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;

class BannerLoadTask implements Runnable {
    final BaseAd owner;

    BannerLoadTask(BaseAd baseAd) {
        this.owner = baseAd;
    }

    @Override
    public void run() {
        if (Protocol.isAllowAdTime()) {
            Logger.error(this.owner.tag, "loadBanner isAllowAd");
            BannerAd.loadRequested = true;
            return;
        }
        Protocol.runDelayed(new BannerRetryTask(this), this.owner.retryDelay);
        Logger.error(this.owner.tag, "loadBanner not isAllowAd");
    }
}
