package com.seltenix.advertisement.network;

import com.chartboost.sdk.Chartboost;
import com.seltenix.util.LogHelper;

class ChartboostVideoLoader implements Runnable {
    final ChartboostAds owner;

    ChartboostVideoLoader(ChartboostAds ads) {
        super();

        this.owner = ads;
    }

    /**
     * Does nothing before init. rewardedVideoReady is set only if a "Game Over" rewarded video is
     * reported right after caching, and it is never cleared here.
     */
    public void run() {
        if(!this.owner.initialized) {
            return;
        }

        LogHelper.Logger.debug(this.owner.TAG, "loadChartboots start");
        this.owner.onVideoLoadStart(this.owner.networkName);
        Chartboost.cacheRewardedVideo("Game Over");
        if(Chartboost.hasRewardedVideo("Game Over")) {
            this.owner.rewardedVideoReady = true;
        }
    }
}
