/*
 * Logs when the ad dialog appears and pauses the game through the AdPushManager singleton, so
 * gameplay stops as soon as the ad is shown.
 */
package com.seltenix.adpush;

import android.content.DialogInterface;

import com.seltenix.util.LogHelper.Logger;

class ShowListener implements DialogInterface.OnShowListener {
    final AdDialog.Builder owner;

    ShowListener(AdDialog.Builder builder) {
        this.owner = builder;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Logger.d("AdpushAgent", "onShow");
        AdPushManager.getInstance().pauseGame();
    }
}
