/*
 * Click handler for a ReportDialog button that cancels the dialog's timer and turns screenshot
 * capturing on, mirroring NegativeClickListener.
 */
package com.quatadex.android.support;

import android.view.View;

import com.quatadex.android.dialog.ScreenshotController;

class PositiveClickListener implements View.OnClickListener {

    final ReportDialog dialog;

    PositiveClickListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.timer.cancel();
        ScreenshotController.getInstance(dialog.context).setCapturing(true);

    }
}
