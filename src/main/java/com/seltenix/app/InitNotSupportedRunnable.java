/*
 * Reports billing initialization as unsupported on this device: it logs the failure and calls
 * onInitError with code -1 and "not supported".
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper;

final class InitNotSupportedRunnable implements Runnable {
   @Override
   public void run() {
      LogHelper.Logger.i("GooglePlayHelper", "initSdk error, This device is not supported");
      GooglePlayHelper.onInitError(-1, "not supported");
   }
}
