package org.cocos2dx.lib;

import android.content.DialogInterface;

class NativeDialogPositiveListener implements DialogInterface.OnClickListener {

    final NativeDialogPositiveTask task;

    NativeDialogPositiveListener(NativeDialogPositiveTask positiveTask) {
        task = positiveTask;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Reports button code 1 to the native handler (the negative button reports 2).
        NativeDialog.DoCallBack(NativeDialog.sHandler, 1);
    }
}
