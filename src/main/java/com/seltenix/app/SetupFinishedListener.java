/*
 * Receives the billing helper's setup-complete callback and posts a SetupFinishedTask to the UI
 * thread, not the GL thread. The task carries this listener, the result and the current Cocos2d-x
 * activity, and the listener keeps the InitSdkRunnable that created it.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

class SetupFinishedListener implements com.android.billing.util.IabHelper.OnIabSetupFinishedListener {
   final InitSdkRunnable helper;

   SetupFinishedListener(InitSdkRunnable helper) {
      this.helper = helper;
   }

   @Override
   public void onIabSetupFinished(com.android.billing.util.IabResult result) {
      LogHelper.Logger.i("GooglePlayHelper", "Setup finished.");
      Cocos2dxActivity sActivity = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
      // Without an activity, the setup result is only logged and never reaches SetupFinishedTask,
      // so the game gets neither an init success nor an init error from this path.
      if(sActivity == null) {
         LogHelper.Logger.w("GooglePlayHelper", "onIabSetupFinished sActivity = null");
      } else {
         LogHelper.Logger.w("GooglePlayHelper", "onIabSetupFinished runOnUiThread");
         sActivity.runOnUiThread(new SetupFinishedTask(this, result, sActivity));
      }
   }
}
