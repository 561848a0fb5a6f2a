/*
 * Show handler that ExitAppDialog.Builder.build attaches; each time the dialog appears it logs and
 * asks AdPushManager to pause the game.
 */
package com.seltenix.adpush;

import android.content.DialogInterface;

import com.seltenix.util.LogHelper.Logger;

class DialogShowListener implements DialogInterface.OnShowListener {
    final ExitAppDialog.Builder builder;

    DialogShowListener(ExitAppDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Logger.i("AdpushAgent", "onShow");
        AdPushManager.getInstance().pauseGame();
    }
}
