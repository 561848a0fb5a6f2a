package com.quatadex.android.dialog;

import android.view.View;

/**
 * No-op handler that makes the overlay's content view consume taps, so they never reach the
 * dismissing background beneath it.
 */
class EmptyClickListener implements View.OnClickListener {
    final OverlayDialog dialog;

    EmptyClickListener(OverlayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
    }
}
