package com.quatadex.android.dialog;

/**
 * Rebuilds the owner dialog; state is saved before dismiss and restored after showNow creates the
 * new views.
 */
class SetupTask implements Runnable {
  final OverlayDialog owner;

  SetupTask(OverlayDialog owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.bundle = owner.createBundle();

    owner.dismiss();
    owner.setupViews();

    owner.showNow();
    owner.onRestoreState(owner.bundle);
  }
}
