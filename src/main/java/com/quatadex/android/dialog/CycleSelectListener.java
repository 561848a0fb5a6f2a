/*
 * Handles the list dialog's select button. It reads the search field as a test cycle number,
 * stores that number with an empty name in the session settings, saves the settings and closes the
 * dialog. Any exception leaves the dialog open and shows a toast.
 */
package com.quatadex.android.dialog;

import android.view.View;
import android.widget.Toast;

import com.quatadex.android.SdkConfig;
import com.quatadex.android.session.TestCycle;

class CycleSelectListener implements View.OnClickListener {
    final AppListDialog dialog;

    CycleSelectListener(AppListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        com.quatadex.android.log.Logger.debug(AppListDialog.TAG, "Select button tapped");
        try {
            // Parsed here only as a check: an entry like "12a" throws before any setting changes.
            Integer.parseInt(dialog.searchField.getText().toString());

            SdkConfig.instance.getSession().getSettings().setTestCycle(
                    new TestCycle(
                            Integer.parseInt(dialog.searchField.getText().toString()), ""));

            SdkConfig.instance.getSession().getSettingsStore()
                    .save(SdkConfig.instance.getSession().getSettings());
            dialog.dismiss();
        } catch (Exception e) {
            Toast.makeText(dialog.getContext(), "please select test cycle", Toast.LENGTH_SHORT).show();
        }
    }
}
