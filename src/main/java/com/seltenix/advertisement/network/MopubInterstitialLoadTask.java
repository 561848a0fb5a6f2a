/*
 * Requests a MoPub interstitial for its owner, then records in owner.fullscreenSet whether the ad
 * is ready. It does nothing until owner.initialized is true, a flag set by MopubVideoInitListener
 * once SDK initialization finishes. The load start hook fires on every pass, whether or not load
 * is called.
 */
package com.seltenix.advertisement.network;

import com.mopub.mobileads.MoPubInterstitial;
import com.seltenix.util.LogHelper.Logger;

class MopubInterstitialLoadTask implements Runnable{
    final MoPubAdNetwork owner;
    final MoPubInterstitial interstitial;

    MopubInterstitialLoadTask(MoPubAdNetwork owner, MoPubInterstitial interstitial) {
        this.owner = owner;
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        if (owner.initialized) {
            owner.fullscreenSet = false;
            Logger.info( owner.TAG ,owner.platformName+" Fullscreen load start");
            owner.onFullscreenLoadStart(owner.platformName);
            // Loads only when the interstitial is not already ready, so an ad that is waiting to
            // be shown is not replaced.
            if (interstitial != null && ! interstitial.isReady()) {
                Logger.info( owner.TAG ,owner.platformName+" Fullscreen load ");
                interstitial.load();
            } else {
                Logger.info( owner.TAG ,owner.platformName+" Fullscreen is not load ");
            }

            // fullscreenSet, cleared at the start of each pass, ends true only if the interstitial
            // is ready afterwards.
            if (interstitial != null) {
                if (interstitial.isReady()) {
                    owner.fullscreenSet = true;
                }
            }
        }
    }
}
