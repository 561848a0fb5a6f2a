/*
 * Logs successful billing setup and then signals it to the game through
 * GooglePlayHelper.onInitSuccess; it keeps a reference to the SetupFinishedTask that built it.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper;

class InitSuccessRunnable implements Runnable {
   final SetupFinishedTask setupTask;

   InitSuccessRunnable(SetupFinishedTask setupTask) {
      this.setupTask = setupTask;
   }

   @Override
   public void run() {
      LogHelper.Logger.i("GooglePlayHelper", "onInitSuccess");
      GooglePlayHelper.onInitSuccess();
   }
}
