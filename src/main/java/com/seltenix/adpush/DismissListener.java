/*
 * Attached by AdDialog.Builder.build, it logs each dismissal of the ad dialog and then resumes the
 * game through AdPushManager.
 */
package com.seltenix.adpush;

import android.content.DialogInterface;

import com.seltenix.util.LogHelper;

class DismissListener implements DialogInterface.OnDismissListener {
    final AdDialog.Builder builder;

    DismissListener(AdDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogHelper.Logger.info("AdpushAgent", "onDismiss");
        AdPushManager.getInstance().resumeGame();
    }
}
