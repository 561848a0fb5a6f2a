/*
 * Logs that the inventory query is not supported and reports it by calling onQueryInventoryError
 * with code -1 and "no supported".
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper;

final class QueryNotSupportedRunnable implements Runnable {
   @Override
   public void run() {
      LogHelper.Logger.i("GooglePlayHelper", "queryPayment fail, not supported");
      GooglePlayHelper.onQueryInventoryError(-1, "no supported");
   }
}
