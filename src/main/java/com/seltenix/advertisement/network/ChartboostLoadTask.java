/*
 * Runnable that asks Chartboost to cache an interstitial at the "Default" location for the
 * ChartboostAds owner, and does nothing unless owner.initialized is true.
 */
package com.seltenix.advertisement.network;

import com.chartboost.sdk.Chartboost;
import com.seltenix.util.LogHelper.Logger;

class ChartboostLoadTask implements Runnable {

    final ChartboostAds owner;

    ChartboostLoadTask(ChartboostAds owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.info(owner.TAG, "loadCharboots fullscreen");
        // Any exception from the SDK calls is caught and logged, so run never throws to the thread
        // or handler that runs it.
        try {
            if (owner.initialized) {
                owner.onFullscreenLoadStart(owner.networkName);
                Chartboost.cacheInterstitial("Default");
                // fullscreenReady is set only if an interstitial is already cached. Otherwise it
                // keeps its previous value.
                if (Chartboost.hasInterstitial("Default")) {
                    owner.fullscreenReady = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(owner.TAG, e.getMessage());
        }
    }
}
