/*
 * Handles adding a product query before billing is initialized: run logs the failure and calls
 * onAddQueryProductIDError(-1, "no init"), the same error path the unconsumable variant uses.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper;

class AddQueryProductRunnable implements Runnable {
   final AddQueryProductTask task;

   AddQueryProductRunnable(AddQueryProductTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      LogHelper.Logger.i("GooglePlayHelper", "addQueryProductID fail, not init");
      GooglePlayHelper.onAddQueryProductIDError(-1, "no init");
   }
}
