/*
 * Is built from a QueryInventoryTask and reports the same busy purchase error, code -1, that is
 * used while another asynchronous billing operation runs.
 */
package com.seltenix.app;

class BusyPurchaseRunnable implements Runnable {
   final QueryInventoryTask helper;

   BusyPurchaseRunnable(QueryInventoryTask helper) {
      this.helper = helper;
   }

   @Override
   public void run() {
      GooglePlayHelper.onIabPurchaseError(-1, "Can't start async operation because another async operation (is in progress)");
   }
}
