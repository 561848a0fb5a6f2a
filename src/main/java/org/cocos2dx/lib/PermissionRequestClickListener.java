/*
 * Dialog button listener that, whichever button was pressed, asks the gate activity to request
 * permission using its storage request code.
 */
package org.cocos2dx.lib;

import android.content.DialogInterface;

class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    final PermissionGateActivity activity;

    PermissionRequestClickListener(PermissionGateActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.requestPermission(PermissionGateActivity.REQUEST_STORAGE_PERMISSION);
    }
}
