/*
 * Runnable that reports a failed purchase verification as a purchase error with code -1 and the
 * stored message, logging an error line before and after.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper.Logger;

class VerifyPurchaseTask2 implements Runnable
        {
        final VerifyPurchaseTask	helper;
        final String message;

        VerifyPurchaseTask2(VerifyPurchaseTask helper, String message) {
        this.helper = helper;
        this.message = message;
        }

public void run()
        {
						Logger.error("GooglePlayHelper", "doVerifyPurchaseSuccess else Exception 7000000000000000000");
						GooglePlayHelper.onIabPurchaseError(-1, this.message);
						// Written only if onIabPurchaseError returns normally.
						Logger.error("GooglePlayHelper", "doVerifyPurchaseSuccess else Exception 8000000000000000000");
						}
						}
