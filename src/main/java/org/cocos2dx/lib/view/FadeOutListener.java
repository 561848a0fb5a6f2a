package org.cocos2dx.lib.view;

import android.view.animation.Animation;

/**
 * Ends the loading popup's fade-out: the popup is dismissed unless it was shown again meanwhile.
 */
class FadeOutListener implements Animation.AnimationListener {
    final LoadingDialog dialog;

    FadeOutListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!dialog.visible && dialog.popupDialog != null && dialog.popupDialog.isShowing()) {
            dialog.popupDialog.dismiss();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
