/*
 * Receives the billing helper's purchase callback, logs the result and purchase, and forwards both
 * to a PurchaseFinishedTask on the Cocos2d-x GL thread. When GooglePlayHelper.mHelper is null the
 * callback is dropped without a log line; when the activity is missing, a warning is logged and
 * the callback is also dropped.
 */
package com.seltenix.app;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

import com.seltenix.util.LogHelper;

final class PurchaseFinishedListener implements com.android.billing.util.IabHelper.OnIabPurchaseFinishedListener {
   @Override
   public void onIabPurchaseFinished(com.android.billing.util.IabResult result, com.android.billing.util.Purchase purchase) {
      LogHelper.Logger.i("GooglePlayHelper", "Purchase finished: " + result + ", purchase: " + purchase);
      if(GooglePlayHelper.mHelper != null) {
         Cocos2dxActivity sActivity = (Cocos2dxActivity)Cocos2dxHelper.getActivity();
         if(sActivity == null) {
            LogHelper.Logger.w("GooglePlayHelper", "onIabPurchaseFinished sActivity = null");
         } else {
            sActivity.runOnGLThread(new PurchaseFinishedTask(this, result, purchase));
         }

      }
   }
}
