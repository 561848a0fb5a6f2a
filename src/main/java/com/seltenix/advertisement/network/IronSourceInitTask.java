package com.seltenix.advertisement.network;

import com.ironsource.mediationsdk.IronSource;
import com.seltenix.util.LogHelper;

class IronSourceInitTask implements Runnable {
    final IronSourceAd adapter;

    IronSourceInitTask(IronSourceAd ironSourceAd) {
        this.adapter = ironSourceAd;
    }

    @Override
    public void run() {
        LogHelper.Logger.debug(this.adapter.tag2, "loadIronSource check");
        // Readiness is cleared before each request. It is set again only if IronSource already
        // reports an interstitial ready right after loadInterstitial.
        this.adapter.interstitialReady4 = false;
        LogHelper.Logger.debug(this.adapter.tag2, "loadIronSource: ");
        this.adapter.onFullscreenLoadStart(this.adapter.networkName5);
        IronSource.loadInterstitial();
        if (IronSource.isInterstitialReady()) {
            this.adapter.interstitialReady4 = true;
        }
    }
}
