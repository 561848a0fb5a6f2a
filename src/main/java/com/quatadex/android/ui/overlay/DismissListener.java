/*
 * Resets the feedback popup's host window and tab buttons when the popup is dismissed.
 */
package com.quatadex.android.ui.overlay;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
    final FeedbackPopup popup;
    final Activity activity;

    DismissListener(FeedbackPopup popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.4 alpha that FeedbackPopup.showDimmed sets; the changed attributes must be
        // set back on the window to take effect.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 1f;
        activity.getWindow().setAttributes(layoutParams);
        // Puts the pen tab back in the selected state.
        popup.penTabButton.setSelected(true);
        popup.textTabButton.setSelected(false);
    }
}
