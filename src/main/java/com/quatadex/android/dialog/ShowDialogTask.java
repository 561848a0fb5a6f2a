package com.quatadex.android.dialog;

class ShowDialogTask implements Runnable {

    final OverlayDialog dialog;

    ShowDialogTask(OverlayDialog qv) {
        dialog = qv;
    }

    @Override
    public void run() {
        dialog.addToWindow();
        // State is restored only after the view is added to the window.
        dialog.onRestoreState(dialog.bundle);
    }
}
