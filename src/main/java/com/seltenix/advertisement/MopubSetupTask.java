package com.seltenix.advertisement;

import com.seltenix.advertisement.network.MoPubBannerAd;

/**
 * Posted to the UI thread by AdLoadTask when the Mopub weight is positive. It relies on
 * Protocol.activity being set already.
 */
class MopubSetupTask implements Runnable {
    final AdLoadTask adTask;

    MopubSetupTask(AdLoadTask adTask) {
        this.adTask = adTask;
    }

    @Override
    public void run() {
        MoPubBannerAd.getInstance().loadAd(Protocol.activity);
        MoPubBannerAd.getInstance().attachActivity(Protocol.activity);
        MoPubBannerAd.getInstance().onActivityReady(Protocol.activity);
    }
}
