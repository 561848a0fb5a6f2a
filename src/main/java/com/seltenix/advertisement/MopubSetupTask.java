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
        MoPubAdNetwork.getInstance().initVideo(Protocol.activity);
        MoPubAdNetwork.getInstance().initFullscreen(Protocol.activity);
        MoPubAdNetwork.getInstance().initBanner(Protocol.activity);
    }
}
