package com.seltenix.advertisement;

import com.seltenix.advertisement.network.TapjoyAdapter2;
import com.seltenix.util.LogHelper;

final class LoadTapjoyOfferwallTask implements Runnable {
    @Override
    public void run() {
        // Starts a load only when the offerwall is not already ready, so repeated posts do not
        // reload it.
        if (!TapjoyAdapter2.getInstance().isOfferwallReady()) {
            LogHelper.Logger.info(OfferwallAd.TAG, "loadTapjoyOfferwall load start");
            TapjoyAdapter2.getInstance().loadOfferwall();
        }
    }
}
