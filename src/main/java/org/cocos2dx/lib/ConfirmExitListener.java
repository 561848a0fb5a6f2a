package org.cocos2dx.lib;

import android.content.DialogInterface;

/**
 * Handles the positive button of the exit dialog: the exit listener is told, then the game ends.
 */
class ConfirmExitListener implements DialogInterface.OnClickListener {//点击确定按钮的监听

    final ExitDialogTask task;

    ConfirmExitListener(ExitDialogTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if(ApplicationInfo.exitListener != null){
            ApplicationInfo.exitListener.confirmExit();
        }
        new ExitGameRunnable().run();
    }
}
