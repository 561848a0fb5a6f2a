/*
 * Saves an OverlayDialog's state into its bundle, then removes the dialog from its window.
 */
package com.quatadex.android.dialog;

class HideDialogTask implements Runnable {

  final OverlayDialog dialog;

  HideDialogTask(OverlayDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    dialog.bundle = dialog.createBundle();
    dialog.removeFromWindow();
  }
}
