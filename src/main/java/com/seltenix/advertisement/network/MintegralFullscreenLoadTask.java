package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper.Logger;

/**
 * Loads the interstitial only while initialized is set.
 */
class MintegralFullscreenLoadTask implements Runnable {
    final MintegralAd fullscreenAd;

    MintegralFullscreenLoadTask(MintegralAd mintegralAd) {
        this.fullscreenAd = mintegralAd;
    }

    @Override
    public void run() {
        if (this.fullscreenAd.initialized) {
            Logger.i(this.fullscreenAd.tag, "loadFullscreen start");
            if (this.fullscreenAd.interstitialHandler != null) {
                // prepare with adTypeName runs before every load. Returning leaves the null log
                // only for a missing interstitial.
                this.fullscreenAd.onFullscreenLoadStart(this.fullscreenAd.adTypeName);
                this.fullscreenAd.interstitialHandler.load();
                return;
            }
            Logger.i(this.fullscreenAd.tag, "mMtgInterstitalVideoHandler is null");
        }
    }
}
