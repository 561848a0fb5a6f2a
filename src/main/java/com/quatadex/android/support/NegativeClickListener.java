/*
 * Click handler for a ReportDialog button that cancels the dialog's timer and turns screenshot
 * capturing off.
 */
package com.quatadex.android.support;

import android.view.View;

import com.quatadex.android.dialog.ScreenshotController;

class NegativeClickListener implements View.OnClickListener {

    final ReportDialog dialog;

    NegativeClickListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.timer.cancel();
        ScreenshotController.getInstance(dialog.context).setCapturing(false);
    }

}
