package org.cocos2dx.lib;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
    final PermissionGateActivity this$0;

    DialogClickListener(PermissionGateActivity permissionGateActivity) {
        this.this$0 = permissionGateActivity;
    }

    /**
     * Ignores which button was pressed; every click passes the fixed code 100100.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        this.this$0.requestPermission(100100);
    }
}
