/*
 * Sets the shared native dialog's message, calling initDialog first so the dialog is prepared
 * before the message is changed.
 */
package org.cocos2dx.lib;

import com.seltenix.util.LogHelper.Logger;

final class SetDialogMessageRunnable implements Runnable {
    final String message;

    SetDialogMessageRunnable(String message) {
        this.message = message;
    }

    public void run() {
        NativeDialog.initDialog();
        Logger.debug(NativeDialog.class.getName(), "setMessage: " + this.message);
        NativeDialog.sNativeDialog.setMessage(this.message);
    }
}
