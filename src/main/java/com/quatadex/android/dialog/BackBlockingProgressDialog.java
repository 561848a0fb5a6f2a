package com.quatadex.android.dialog;

import android.app.ProgressDialog;
import android.content.Context;

class BackBlockingProgressDialog extends ProgressDialog {

    final AppListDialog owner;

    BackBlockingProgressDialog(AppListDialog b, Context context) {
        super(context);
        owner = b;
    }

    /**
     * Empty override so Back cannot close the progress dialog.
     */
    @Override
    public void onBackPressed() {
    }
}
