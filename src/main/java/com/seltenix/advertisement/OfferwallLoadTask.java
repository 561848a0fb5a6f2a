/*
 * Runnable that OfferwallAd.loadOfferwall schedules to start the Tapjoy offerwall load.
 */
package com.seltenix.advertisement;

final class OfferwallLoadTask implements Runnable {
    @Override
    public void run() {
        OfferwallAd.loadTapjoyOfferwall();
    }
}
