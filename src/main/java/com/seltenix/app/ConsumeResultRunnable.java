package com.seltenix.app;

import com.seltenix.util.LogHelper;

/**
 * Runs on the GL thread, so native code receives the consume outcome on the game thread.
 */
class ConsumeResultRunnable implements Runnable {
   final ConsumeFinishedListener listener;
   final com.android.vndQtK.vndQtK.piRGDVP result;
   final com.android.vndQtK.vndQtK.QxR_Oxf8c9COuqLXi purchase;

   ConsumeResultRunnable(ConsumeFinishedListener listener, com.android.vndQtK.vndQtK.piRGDVP result, com.android.vndQtK.vndQtK.QxR_Oxf8c9COuqLXi purchase) {
      this.listener = listener;
      this.result = result;
      this.purchase = purchase;
   }

   @Override
   public void run() {
      // On success the three purchase fields go to onConsumeSuccess. Otherwise the result's code
      // and message go to onConsumeError.
      if(this.result.yGzIVzVlkGgzn()) {
         LogHelper.Logger.i("GooglePlayHelper", "Consumption successful. Provisioning.");
         GooglePlayHelper.onConsumeSuccess(this.purchase.pFQgwZxwI0TYZiVf(), this.purchase.LZBU0oi1opE(), this.purchase.XkWhtTCGXXriB4_sOCFL());
      } else {
         LogHelper.Logger.e("GooglePlayHelper", "Error while consuming: " + this.result);
         GooglePlayHelper.onConsumeError(this.result.vndQtK(), this.result.LZBU0oi1opE());
      }

      LogHelper.Logger.i("GooglePlayHelper", "End consumption flow.");
   }
}
