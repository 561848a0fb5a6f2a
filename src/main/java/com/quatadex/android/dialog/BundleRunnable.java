package com.quatadex.android.dialog;

class BundleRunnable implements Runnable {

  final OverlayDialog dialog;

  BundleRunnable(OverlayDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    // State is captured while views still exist, since createBundle reads them.
    dialog.bundle = dialog.createBundle();
    dialog.removeFromWindow();
  }
}
