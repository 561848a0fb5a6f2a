/*
 * Handles taps on an overlay's dimmed background: when the overlay is cancelable it notifies the
 * dismiss listener first and then dismisses; otherwise the tap does nothing.
 */
package com.quatadex.android.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final OverlayDialog dialog;

    DismissClickListener(OverlayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.cancelable) {
            if (dialog.dismissListener != null) {
                dialog.dismissListener.onDismiss();
            }
            dialog.dismiss();
        }
    }
}
