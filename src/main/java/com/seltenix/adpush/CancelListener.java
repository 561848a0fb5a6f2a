/*
 * Dismisses the dialog whenever it is cancelled; the AdDialog builder it was created with is kept.
 */
package com.seltenix.adpush;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    CancelListener(AdDialog.Builder builder) {
        this.builder = builder;
    }

    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }

    final AdDialog.Builder builder;
}
