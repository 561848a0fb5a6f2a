/*
 * Adds a negative button with the given text to the shared dialog builder, on the UI thread, with
 * a click listener that holds this task.
 */
package org.cocos2dx.lib;

import com.seltenix.util.LogHelper;

final class NativeDialogNegativeTask implements Runnable {

    final String text;

    NativeDialogNegativeTask(String text) {
        this.text = text;
    }

    public void run() {
        // Makes a builder if none is pending, as after show() has set it back to null.
        NativeDialog.initDialog();
        LogHelper.Logger.info(NativeDialog.class.getName(), "setNegativeButton: " + text);
        NativeDialog.sNativeDialog.setNegativeButton(text, new NativeDialogCancelListener(this));
    }
}
