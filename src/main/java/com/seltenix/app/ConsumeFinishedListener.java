/*
 * Receives the billing helper's consume callback, logs the purchase and result, and hands both to
 * a ConsumeResultRunnable on the Cocos2d-x GL thread, where the game-side success or error
 * callback runs.
 */
package com.seltenix.app;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

import com.seltenix.util.LogHelper;

final class ConsumeFinishedListener implements com.android.billing.util.IabHelper.OnConsumeFinishedListener {
   @Override
   public void onConsumeFinished(com.android.billing.util.Purchase purchase, com.android.billing.util.IabResult result) {
      LogHelper.Logger.i("GooglePlayHelper", "Consumption finished. Purchase: " + purchase + ", result: " + result);
      // When GooglePlayHelper.mHelper is null or there is no Cocos2d-x activity, the result is
      // dropped and no game callback fires.
      if(GooglePlayHelper.mHelper != null) {
         Cocos2dxActivity sActivity = (Cocos2dxActivity)Cocos2dxHelper.getActivity();
         if(sActivity != null) {
            sActivity.runOnGLThread(new ConsumeResultRunnable(this, result, purchase));
         }

      }
   }
}
