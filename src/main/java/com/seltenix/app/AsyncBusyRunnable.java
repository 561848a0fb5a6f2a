/*
 * Calls onIabPurchaseError(-1, ...) with a busy message, telling the game that another
 * asynchronous billing operation is already in progress.
 */
package com.seltenix.app;

class AsyncBusyRunnable implements Runnable {
   final PayRunnable payRunnable;

   AsyncBusyRunnable(PayRunnable payRunnable) {
      this.payRunnable = payRunnable;
   }

   @Override
   public void run() {
      GooglePlayHelper.onIabPurchaseError(-1, "Can't start async operation because another async operation (is in progress)");
   }
}
