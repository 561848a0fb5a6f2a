/*
 * Requests offerwall content for a TapjoyAd owner once Tapjoy is connected, and skips the request
 * when offerwallReady is already true. A missing placement is fetched again from Tapjoy by name
 * with the owner's placementListener and stored on the owner before the request.
 */
package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper.Logger;
import com.tapjoy.Tapjoy;

class TapjoyOfferwallTask implements Runnable {
    final TapjoyAd owner;

    TapjoyOfferwallTask(TapjoyAd adapter) {
        this.owner = adapter;
    }

    @Override
    public void run() {
        // When Tapjoy is not connected the task does nothing and schedules no retry.
        if (Tapjoy.isConnected()) {
            Logger.info(this.owner.TAG, "Tapjoy connect loadOfferwall start");
            Logger.info(this.owner.TAG, "tapjoyOfferwallHasReady " + this.owner.offerwallReady);
            if (this.owner.offerwallReady) {
                Logger.info(this.owner.TAG, "Video Exit");
            } else if (this.owner.offerwallPlacement != null) {
                Logger.info(this.owner.TAG, "loadTapjoyOfferwall start");
                this.owner.offerwallPlacement.requestContent();
            } else {
                Logger.info(this.owner.TAG, "offerwallPlacement is null restart");
                this.owner.offerwallPlacement = Tapjoy.getPlacement(this.owner.offerwallPlacementName, this.owner.placementListener);
                // getPlacement can still give null, and then no request is made on this run.
                if (this.owner.offerwallPlacement != null) {
                    this.owner.offerwallPlacement.requestContent();
                }
            }
        }
    }
}
