/*
 * Runnable that logs its message and passes it to GooglePlayHelper.onIabPurchaseError with code
 * -1.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper.Logger;

class PurchaseErrorTask implements Runnable
        {
        final PayRunnable	helper;
        final String message;

        PurchaseErrorTask(PayRunnable helper, String message) {
        this.helper = helper;
        this.message = message;
        }

public void run()
        {
				Logger.debug("GooglePlayHelper", this.message);
				// The code is always -1, so only the message tells failures apart.
				GooglePlayHelper.onIabPurchaseError(-1, this.message);
				}
				}
