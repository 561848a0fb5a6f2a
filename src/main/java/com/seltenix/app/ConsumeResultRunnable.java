/*
 * Delivers one consume result to the game on the GL thread. A successful result passes the
 * purchase's SKU, receipt data and signature to onConsumeSuccess; otherwise the response code and
 * message go to onConsumeError.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper;

class ConsumeResultRunnable implements Runnable {
   final ConsumeFinishedListener listener;
   final com.android.billing.util.IabResult result;
   final com.android.billing.util.Purchase purchase;

   ConsumeResultRunnable(ConsumeFinishedListener listener, com.android.billing.util.IabResult result, com.android.billing.util.Purchase purchase) {
      this.listener = listener;
      this.result = result;
      this.purchase = purchase;
   }

   @Override
   public void run() {
      if(this.result.isSuccess()) {
         LogHelper.Logger.i("GooglePlayHelper", "Consumption successful. Provisioning.");
         // purchase is dereferenced only on this success branch, so a failed result does not read
         // it.
         GooglePlayHelper.onConsumeSuccess(this.purchase.getSku(), this.purchase.getReceiptData(), this.purchase.getSignature());
      } else {
         LogHelper.Logger.e("GooglePlayHelper", "Error while consuming: " + this.result);
         GooglePlayHelper.onConsumeError(this.result.getResponse(), this.result.getMessage());
      }

      LogHelper.Logger.i("GooglePlayHelper", "End consumption flow.");
   }
}
