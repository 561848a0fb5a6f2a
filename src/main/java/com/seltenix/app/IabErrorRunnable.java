/*
 * Logs a message supplied by the caller and reports the same text to the game as a purchase error
 * with code -1 through onIabPurchaseError.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper;

class IabErrorRunnable implements Runnable {
    final QueryInventoryTask helper;
    final String message;

    IabErrorRunnable(QueryInventoryTask helper, String message) {
        this.helper = helper;
        this.message = message;
    }

    @Override
    public void run() {
        LogHelper.Logger.i("GooglePlayHelper", this.message);
        GooglePlayHelper.onIabPurchaseError(-1, this.message);
    }
}
