/*
 * Requests Tapjoy video content for the TapjoyAd adapter, but only while the Tapjoy SDK is
 * connected and no video is ready yet. It reports the load start, then calls requestContent on the
 * adapter's videoPlacement. If there is no placement yet, it first gets one from
 * Tapjoy.getPlacement using the adapter's placement name and listener.
 */
package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper;
import com.tapjoy.Tapjoy;

class TapjoyVideoLoadTask implements Runnable {
    final TapjoyAd adapter;

    TapjoyVideoLoadTask(TapjoyAd adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        LogHelper.Logger.debug(this.adapter.TAG, "loadVideoTapoy start");
        if (Tapjoy.isConnected()) {
            // When videoReady is already true, the task returns before onVideoLoadStart, so no
            // second request or load-start event happens.
            if (this.adapter.videoReady) {
                LogHelper.Logger.debug(this.adapter.TAG, "Tapjoy connect video exit ");
                LogHelper.Logger.debug(this.adapter.TAG, "Tapjoy connect loadVideo start");
                return;
            }
            LogHelper.Logger.debug(this.adapter.TAG, "Tapjoy connect loadVideo start");
            LogHelper.Logger.debug(this.adapter.TAG, "Tapjoy connect tapjoyVideoHasReady " + this.adapter.videoReady);
            this.adapter.onVideoLoadStart(this.adapter.networkName);
            if (this.adapter.videoPlacement != null) {
                LogHelper.Logger.debug(this.adapter.TAG, "loadTapjoy start");
                this.adapter.videoPlacement.requestContent();
                return;
            }
            // The placement was never created; create it again before requesting content
            LogHelper.Logger.debug(this.adapter.TAG, "videoPlacement is null restart");
            // The new placement is stored on the adapter, so later runs take the branch above. If
            // getPlacement returns null, no content is requested, although the load start has
            // already been reported.
            this.adapter.videoPlacement = Tapjoy.getPlacement(this.adapter.videoPlacementName, this.adapter.placementListener);
            if (this.adapter.videoPlacement != null) {
                this.adapter.videoPlacement.requestContent();
            }
        } else {
            // When not connected, the task only logs. It neither reports a load start nor
            // schedules itself again.
            LogHelper.Logger.debug(this.adapter.TAG, "Tapjoy is not connect loadVideo start");
        }
    }
}
