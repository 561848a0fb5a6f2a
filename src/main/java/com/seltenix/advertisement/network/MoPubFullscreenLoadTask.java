/*
 * Runnable that drives MoPub fullscreen loading for its owner. Once the owner is initialized, it
 * starts a load for each non-null interstitial slot that is not yet ready, then sets fullscreenSet
 * if any slot reports ready. Before initialization, it falls back to the owner's loadFullscreen.
 */
package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper;

class MoPubFullscreenLoadTask implements Runnable {
    final MoPubAdNetwork owner;

    MoPubFullscreenLoadTask(MoPubAdNetwork h) {
        owner = h;
    }

    @Override
    public void run() {
        if (owner.initialized) {
            // Reset each run and set again below only if some slot is ready.
            owner.fullscreenSet = false;
            LogHelper.Logger.debug(owner.TAG, owner.platformName + " Fullscreen load start");
            owner.onFullscreenLoadStart(owner.platformName);
            // Null slots are skipped; ready slots are logged as not loaded and left alone.
            for (int i=0; i<owner.interstitials.length; i++) {
                if (owner.interstitials[i] != null &&
                    false == owner.interstitials[i].isReady())
                {
                    LogHelper.Logger.debug(owner.TAG, owner.platformName + " Fullscreen load " + i);
                    owner.interstitials[i].load();
                }
                else
                {
                    LogHelper.Logger.debug(owner.TAG, owner.platformName + " Fullscreen" + i + " is not load ");
                }
            }

            // Flag when any existing interstitial is ready
            for (int i=0; i<owner.interstitials.length; i++) {
                if (owner.interstitials[i] != null &&  true == owner.interstitials[i].isReady()) {
                    owner.fullscreenSet = true;
                    // The loop stops at the first ready slot; the flag stays false when none is
                    // ready.
                    return;
                }
            }


        } else {
            LogHelper.Logger.debug(owner.TAG, "loadFullscreen is not HasInit");
            // Before initialization, owner.loadFullscreen() runs instead of any interstitial load.
            owner.loadFullscreen();
        }
    }
}
