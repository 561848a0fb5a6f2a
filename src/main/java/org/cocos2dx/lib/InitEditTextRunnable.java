/*
 * Makes sure the shared native dialog exists and, only while no view is stored, gives it a
 * single-line EditText as its view; later runs leave the existing field alone.
 */
package org.cocos2dx.lib;

import android.widget.EditText;

import com.seltenix.util.LogHelper.Logger;

final class InitEditTextRunnable implements Runnable {
    InitEditTextRunnable() {
    }

    public void run() {
        NativeDialog.initDialog();
        if (NativeDialog.sNativeView == null) {
            Logger.debug(NativeDialog.class.getName(), "initEditText");
            NativeDialog.sNativeView = new EditText(Cocos2dxHelper.getActivity());
            ((EditText) NativeDialog.sNativeView).setSingleLine(true);
            NativeDialog.sNativeDialog.setView(NativeDialog.sNativeView);
        }
    }
}
