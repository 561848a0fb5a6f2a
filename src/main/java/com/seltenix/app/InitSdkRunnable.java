/*
 * Creates the shared IabHelper on the UI thread, turns on its debug logging and starts billing
 * setup. Setup completion goes to SetupFinishedListener. If startSetup throws, the message is
 * passed to native code on the GL thread through InitFailureNotifier.
 */
package com.seltenix.app;

import com.android.billing.util.IabHelper;
import com.seltenix.util.LogHelper.Logger;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

final class InitSdkRunnable implements Runnable {
    final Cocos2dxActivity activity;

    InitSdkRunnable(Cocos2dxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The helper is built with the activity fetched here, while a failure is posted through
        // the activity captured by the constructor.
        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
        if (activity == null) {
            Logger.warning("GooglePlayHelper", "initSdk no found activity");
        } else {
            Logger.info("GooglePlayHelper", "Creating IAB helper.");
            GooglePlayHelper.mHelper = new IabHelper(activity, "");
            GooglePlayHelper.mHelper.enableDebugLogging(true, "GooglePlayHelper");
            Logger.info("GooglePlayHelper", "Starting setup.");
            try {
                GooglePlayHelper.mHelper.startSetup(new SetupFinishedListener(this));
            } catch (Exception ex) {
                Logger.info("GooglePlayHelper", "Problem setting up in-app billing: " + ex);
                String message = (ex.getMessage()).toString();
                Logger.info("GooglePlayHelper", message);
                // GL thread, so native code receives the init error on its own thread and not on
                // the UI thread.
                this.activity.runOnGLThread(new InitFailureNotifier(this, message));
            }
        }
    }
}
