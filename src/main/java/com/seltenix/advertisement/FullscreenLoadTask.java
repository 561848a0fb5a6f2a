/*
 * Starts loading fullscreen ads: the Admob low interstitial first, then every registered network's
 * fullscreen ad. Unlike the init tasks, this loop does not skip Mopub.
 */
package com.seltenix.advertisement;

import com.seltenix.advertisement.network.AdmobAdManager;
import com.seltenix.advertisement.network.BaseAd;
import com.seltenix.util.LogHelper;

final class FullscreenLoadTask implements Runnable {
    @Override
    public void run() {
        LogHelper.Logger.info(FullscreenAd.TAG, "Load start");
        AdmobAdManager.getInstance().loadLowInterstitial();
        for (BaseAd baseAd : Protocol.adManagers.values()) {
            baseAd.loadFullscreen();
        }
    }
}
