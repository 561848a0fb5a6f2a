/*
 * Releases ads on every manager in Protocol.adManagers, then resets BannerAd.showRequested to
 * false.
 */
package com.seltenix.advertisement;

import com.seltenix.advertisement.network.BaseAd;

final class AdCleanupTask implements Runnable {
    @Override
    public void run() {
        for (BaseAd baseAd : Protocol.adManagers.values()) {
            baseAd.releaseAds();
        }
        BannerAd.showRequested = false;
    }
}
