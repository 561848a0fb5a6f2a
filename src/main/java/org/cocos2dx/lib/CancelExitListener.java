/*
 * Handles the exit dialog's negative button: it closes the dialog, then calls cancelExit on
 * ApplicationInfo.exitListener when one is set.
 */
package org.cocos2dx.lib;

import android.content.DialogInterface;

class CancelExitListener implements DialogInterface.OnClickListener {//点击取消按钮的监听

    final ExitDialogTask task;

    CancelExitListener(ExitDialogTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if(ApplicationInfo.exitListener != null){
            ApplicationInfo.exitListener.cancelExit();
        }
    }
}
