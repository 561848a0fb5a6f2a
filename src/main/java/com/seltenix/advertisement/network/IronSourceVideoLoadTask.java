/*
 * Reports a video load start to the owner and sets videoAdReady when IronSource already has a
 * rewarded video available. No load request is made, and the flag is never cleared here.
 */
package com.seltenix.advertisement.network;

import com.ironsource.mediationsdk.IronSource;
import com.seltenix.util.LogHelper.Logger;

class IronSourceVideoLoadTask implements Runnable {
    final IronSourceAd owner;

    IronSourceVideoLoadTask(IronSourceAd ironSourceAd) {
        this.owner = ironSourceAd;
    }

    @Override
    public void run() {
        Logger.info(this.owner.logTag, "loadIronSource start");
        this.owner.onVideoLoadStart(this.owner.networkName);
        if (IronSource.isRewardedVideoAvailable()) {
            this.owner.videoAdReady = true;
        }
    }
}
