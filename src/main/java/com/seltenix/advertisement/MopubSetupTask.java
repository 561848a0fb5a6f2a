package com.seltenix.advertisement;

import com.seltenix.advertisement.network.MoPubAdNetwork;

/**
 * Posted to the UI thread by SetAdWeightTask when the Mopub weight is positive. It relies on
 * Protocol.activity being set already.
 */
class MopubSetupTask implements Runnable {
    final SetAdWeightTask adTask;

    MopubSetupTask(SetAdWeightTask adTask) {
        this.adTask = adTask;
    }

    @Override
    public void run() {
        MoPubAdNetwork.getInstance().loadAd(Protocol.activity);
        MoPubAdNetwork.getInstance().attachActivity(Protocol.activity);
        MoPubAdNetwork.getInstance().onActivityReady(Protocol.activity);
    }
}
