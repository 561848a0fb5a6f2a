package com.seltenix.advertisement;

/**
 * Runs after OfferwallAd's 5000 delay and posts the Tapjoy load to the UI thread.
 */
final class LoadTapjoyTask implements Runnable {
    @Override
    public void run() {
        OfferwallAd.loadTapjoyOfferwall();
    }
}
