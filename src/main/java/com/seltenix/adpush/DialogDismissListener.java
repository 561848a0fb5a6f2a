/*
 * On dismissal, logs under the AdpushAgent tag and asks the AdPushManager singleton to resume the
 * game.
 */
package com.seltenix.adpush;

import android.content.DialogInterface;

import com.seltenix.util.LogHelper.Logger;

class DialogDismissListener implements DialogInterface.OnDismissListener {
	DialogDismissListener(ExitAppDialog.Builder builder) {
		this.builder = builder;
	}
    public void onDismiss(DialogInterface dialog) {
		Logger.i("AdpushAgent","onDismiss");
		AdPushManager.getInstance().resumeGame();
    }
    
    final ExitAppDialog.Builder builder;
}
