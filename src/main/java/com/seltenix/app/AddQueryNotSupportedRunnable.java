/*
 * Logs that adding an unconsumable product query is not supported and reports it through
 * onAddQueryProductIDError with code -1 and "no supported".
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper;

final class AddQueryNotSupportedRunnable implements Runnable {
   @Override
   public void run() {
      LogHelper.Logger.i("GooglePlayHelper", "AddQueryNotConProductID fail, not supported");
      GooglePlayHelper.onAddQueryProductIDError(-1, "no supported");
   }
}
