/*
 * Progress dialog that swallows Back through an empty onBackPressed, so only code can close it; it
 * keeps a reference to its owning list dialog.
 */
package com.quatadex.android.dialog;

import android.app.ProgressDialog;
import android.content.Context;

class BackBlockingProgressDialog extends ProgressDialog {

    final AppListDialog owner;

    BackBlockingProgressDialog(AppListDialog owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onBackPressed() {
    }
}
