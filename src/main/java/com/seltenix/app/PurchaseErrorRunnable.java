/*
 * Reports a purchase failure to native code with error code -1 and the stored message, on whatever
 * thread posts it.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper.Logger;

class PurchaseErrorRunnable implements Runnable {
    final VerifyPurchaseTask helper;
    final String message;

    PurchaseErrorRunnable(VerifyPurchaseTask task, String message) {
        this.helper = task;
        this.message = message;
    }

    @Override
    public void run() {
        Logger.info("GooglePlayHelper", this.message);
        GooglePlayHelper.onIabPurchaseError(-1, this.message);
    }
}
