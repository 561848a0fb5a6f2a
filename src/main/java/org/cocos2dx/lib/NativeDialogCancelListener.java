/*
 * Click handler for the native dialog's negative button. It reports code 2 through
 * NativeDialog.DoCallBack on the shared NativeDialog handler.
 */
package org.cocos2dx.lib;

import android.content.DialogInterface;

class NativeDialogCancelListener implements DialogInterface.OnClickListener {

    final NativeDialogNegativeTask task;

    NativeDialogCancelListener(NativeDialogNegativeTask negativeTask) {
        task = negativeTask;
    }

    public void onClick(DialogInterface dialog, int which) {
        NativeDialog.DoCallBack(NativeDialog.sHandler, 2);
    }
}
