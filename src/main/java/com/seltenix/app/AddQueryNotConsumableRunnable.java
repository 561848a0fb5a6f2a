/*
 * Handles adding a query for an unconsumable product ID before billing is initialized: run logs
 * the failure and calls GooglePlayHelper.onAddQueryProductIDError with code -1 and "no init".
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper;

class AddQueryNotConsumableRunnable implements Runnable {
   final AddUnconsumableSkuTask task;

   AddQueryNotConsumableRunnable(AddUnconsumableSkuTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      LogHelper.Logger.i("GooglePlayHelper", "AddQueryNotConProductID fail, not init");
      GooglePlayHelper.onAddQueryProductIDError(-1, "no init");
   }
}
