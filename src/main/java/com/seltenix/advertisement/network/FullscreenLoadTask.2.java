package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper.Logger;

/**
 * Loads the interstitial only while shouldLoad is set.
 */
class FullscreenLoadTask implements Runnable {
    final MoPubFullscreenAd fullscreenAd;

    FullscreenLoadTask(MoPubFullscreenAd moPubFullscreenAd) {
        this.fullscreenAd = moPubFullscreenAd;
    }

    @Override
    public void run() {
        if (this.fullscreenAd.shouldLoad) {
            Logger.i(this.fullscreenAd.tag, "loadFullscreen start");
            if (this.fullscreenAd.interstitial != null) {
                // prepare with placementKey runs before every load. Returning leaves the null log
                // only for a missing interstitial.
                this.fullscreenAd.prepare(this.fullscreenAd.placementKey);
                this.fullscreenAd.interstitial.load();
                return;
            }
            Logger.i(this.fullscreenAd.tag, "mMtgInterstitalVideoHandler is null");
        }
    }
}
