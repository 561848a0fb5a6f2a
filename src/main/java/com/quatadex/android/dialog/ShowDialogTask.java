package com.quatadex.android.dialog;

/**
 * Runnable posted by show that attaches the overlay to the window and then passes its bundle to
 * onRestoreState.
 */
class ShowDialogTask implements Runnable {

    final OverlayDialog dialog;

    ShowDialogTask(OverlayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.addToWindow();
        dialog.onRestoreState(dialog.bundle);
    }
}
