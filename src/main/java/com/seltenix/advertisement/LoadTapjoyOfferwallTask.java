/*
 * Starts a Tapjoy offerwall load only when the offerwall is not already ready, logging the start
 * under OfferwallAd.TAG.
 */
package com.seltenix.advertisement;

import com.seltenix.advertisement.network.TapjoyAd;
import com.seltenix.util.LogHelper;

final class LoadTapjoyOfferwallTask implements Runnable {
    @Override
    public void run() {
        if (!TapjoyAd.getInstance().isOfferwallReady()) {
            LogHelper.Logger.info(OfferwallAd.TAG, "loadTapjoyOfferwall load start");
            TapjoyAd.getInstance().loadOfferwall();
        }
    }
}
