/*
 * Tells native code, with code -2, that Pay was refused because an inventory query was still
 * running.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper.Logger;

class QueryInProgressRunnable implements Runnable {
    final PayRunnable payRunnable;

    QueryInProgressRunnable(PayRunnable cpayRunnable) {
        this.payRunnable = cpayRunnable;
    }

    @Override
    public void run() {
        Logger.info("GooglePlayHelper", "Pay fail, has in query payment");
        GooglePlayHelper.onIabPurchaseError(-2, "has in query payment");
    }
}
