/*
 * Starts a purchase on the UI thread for one product ID and developer payload. Any precondition or
 * launch failure is turned into a GL-thread task that reports the error to native code. On success
 * the result arrives through mPurchaseFinishedListener.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper.Logger;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

final class PayRunnable implements Runnable {
    final String productId;
    final String developerPayload;

    PayRunnable(String productId, String developerPayload) {
        this.productId = productId;
        this.developerPayload = developerPayload;
    }

    @Override
    public void run() {
        Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxHelper.getActivity();
        if (activity == null) {
            Logger.info("GooglePlayHelper", "Pay fail, not found activity");
        } else if (GooglePlayHelper.mHelper == null || !GooglePlayHelper.bInit) {
            activity.runOnGLThread(new PayNotInitTask(this));
        } else if (GooglePlayHelper.bInQuery) {
            activity.runOnGLThread(new QueryInProgressRunnable(this));
        } else if (GooglePlayHelper.mHelper != null) {
            try {
                GooglePlayHelper.mHelper.launchPurchaseFlow(activity, this.productId, GooglePlayHelper.RC_REQUEST,
                        GooglePlayHelper.mPurchaseFinishedListener, this.developerPayload);
            } catch (IllegalStateException ex) {
                GooglePlayHelper.mHelper.flagEndAsync();
                activity.runOnGLThread(new AsyncBusyRunnable(this));
            } catch (Exception e) {
                e.printStackTrace();
                String errorInfo = (e.getMessage()).toString();
                activity.runOnGLThread(new PurchaseErrorTask(this, errorInfo));
            }
        }
    }
}
