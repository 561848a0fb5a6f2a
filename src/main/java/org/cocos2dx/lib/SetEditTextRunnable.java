/*
 * Replaces the shared native field's text without any init call, so sNativeView must already hold
 * an EditText, as set up by InitEditTextRunnable.
 */
package org.cocos2dx.lib;

import android.widget.EditText;

import com.seltenix.util.LogHelper.Logger;

final class SetEditTextRunnable implements Runnable {
    final String text;

    SetEditTextRunnable(String text) {
        this.text = text;
    }

    public void run() {
        Logger.debug(NativeDialog.class.getName(), "setEditText: " + this.text);
        ((EditText) NativeDialog.sNativeView).setText(this.text);
    }
}
