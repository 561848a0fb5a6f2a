/*
 * Runnable that first makes sure the native dialog exists, then labels its positive button with
 * the given text and binds a NativeDialogPositiveListener to this task.
 */
package org.cocos2dx.lib;

import com.seltenix.util.LogHelper;

final class NativeDialogPositiveTask implements Runnable {

    final String text;

    NativeDialogPositiveTask(String text) {
        this.text = text;
    }

    public void run() {
        NativeDialog.initDialog();
        LogHelper.Logger.info(NativeDialog.class.getName(), "setPositiveButton: " + text);
        NativeDialog.sNativeDialog.setPositiveButton(text, new NativeDialogPositiveListener(this));
    }
}
