/*
 * Runs the delayed fullscreen request that TapjoyAd.loadFullscreen schedules. When the SDK is
 * connected, it reports the load start and asks the placement for content, creating the placement
 * by name first if there is none. When Tapjoy is not connected, the run does nothing and schedules
 * no retry.
 */
package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper;
import com.tapjoy.Tapjoy;

class TapjoyFullscreenLoader implements Runnable {
    final TapjoyAd adapter;

    TapjoyFullscreenLoader(TapjoyAd adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (Tapjoy.isConnected()) {
            LogHelper.Logger.debug(this.adapter.TAG, "Tapjoy connect loadTapjoyFullscreen start");
            LogHelper.Logger.debug(this.adapter.TAG, "Tapjoy connect tapjoyFullscreenHasReady " + this.adapter.fullscreenReady);
            this.adapter.onFullscreenLoadStart(this.adapter.networkName);
            if (this.adapter.fullscreenPlacement != null) {
                LogHelper.Logger.debug(this.adapter.TAG, "loadTapjoyFullscreen start");
                this.adapter.fullscreenPlacement.requestContent();
            } else {
                // Placement was never created; create it now and request content
                LogHelper.Logger.debug(this.adapter.TAG, "fullscreenPlacement is null restart");
                // getPlacement binds the shared placementListener. The new placement is stored on
                // the adapter so later runs reuse it instead of creating another.
                this.adapter.fullscreenPlacement = Tapjoy.getPlacement(this.adapter.fullscreenPlacementName, this.adapter.placementListener);
                if (this.adapter.fullscreenPlacement != null) {
                    this.adapter.fullscreenPlacement.requestContent();
                }
            }

            if (this.adapter.fullscreenReady) {
                LogHelper.Logger.debug(this.adapter.TAG, "Tapjoy connect fullscreen exit ");
            }

        }
    }
}
