/*
 * Cancel handler that ExitAppDialog.Builder.build attaches, so cancelling the exit dialog, for
 * example with the back key, dismisses it.
 */
package com.seltenix.adpush;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final ExitAppDialog.Builder builder;

    DialogCancelListener(ExitAppDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
