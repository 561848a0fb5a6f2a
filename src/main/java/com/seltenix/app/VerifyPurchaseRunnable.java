/*
 * Reports a purchase error with code -1 and the busy-operation message to the game, logging one
 * error line before the call and one after it, so the log shows whether onIabPurchaseError
 * returned.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper;

class VerifyPurchaseRunnable implements Runnable {
   final VerifyPurchaseTask task;

   VerifyPurchaseRunnable(VerifyPurchaseTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      LogHelper.Logger.e("GooglePlayHelper", "doVerifyPurchaseSuccess else IllegalStateException 20000000000000000000");
      GooglePlayHelper.onIabPurchaseError(-1, "Can't start async operation because another async operation (is in progress)");
      LogHelper.Logger.e("GooglePlayHelper", "doVerifyPurchaseSuccess else IllegalStateException 3000000000000000000");
   }
}
