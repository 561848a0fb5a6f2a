package com.seltenix.advertisement.network;

import com.ironsource.mediationsdk.IronSource;
import com.seltenix.util.LogHelper.Logger;

class IronSourceLoadTask implements Runnable {
    final IronSourceAd owner;

    IronSourceLoadTask(IronSourceAd ironSourceAd) {
        this.owner = ironSourceAd;
    }

    @Override
    public void run() {
        Logger.info(this.owner.tag2, "loadIronSource start");
        this.owner.onVideoLoadStart(this.owner.networkName5);
        // This only ever sets videoAdReady to true. If no video is available, the flag keeps
        // whatever value it had.
        if (IronSource.isRewardedVideoAvailable()) {
            this.owner.videoAdReady = true;
        }
    }
}
