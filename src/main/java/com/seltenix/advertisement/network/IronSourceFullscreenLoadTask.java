/*
 * Requests an IronSource interstitial for the adapter. It clears fullscreenReady first and sets it
 * again only if the SDK reports an interstitial ready right after the load call.
 */
package com.seltenix.advertisement.network;

import com.ironsource.mediationsdk.IronSource;
import com.seltenix.util.LogHelper;

class IronSourceFullscreenLoadTask implements Runnable {
    final IronSourceAd adapter;

    IronSourceFullscreenLoadTask(IronSourceAd ironSourceAd) {
        this.adapter = ironSourceAd;
    }

    @Override
    public void run() {
        LogHelper.Logger.debug(this.adapter.logTag, "loadIronSource check");
        // Clearing the flag before loading stops a stale ready state from outlasting the new
        // request.
        this.adapter.fullscreenReady = false;
        LogHelper.Logger.debug(this.adapter.logTag, "loadIronSource: ");
        this.adapter.onFullscreenLoadStart(this.adapter.networkName);
        IronSource.loadInterstitial();
        if (IronSource.isInterstitialReady()) {
            this.adapter.fullscreenReady = true;
        }
    }
}
