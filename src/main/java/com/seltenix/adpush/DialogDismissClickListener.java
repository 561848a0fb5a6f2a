/*
 * Dismisses the given ExitAppDialog when the view this listener is set on is clicked.
 */
package com.seltenix.adpush;

import android.view.View;

class DialogDismissClickListener implements android.view.View.OnClickListener {
    final ExitAppDialog.Builder builder;
    final ExitAppDialog dialog;

    DialogDismissClickListener(ExitAppDialog.Builder builder,ExitAppDialog exitDialog) {
        this.builder = builder;
        dialog=exitDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
