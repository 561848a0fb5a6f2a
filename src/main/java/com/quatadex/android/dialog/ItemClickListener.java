/*
 * Handles taps in the cycle list: the tapped adapter item is taken as a TestCycle, stored in the
 * session settings and saved, and then the owning dialog is dismissed.
 */
package com.quatadex.android.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.quatadex.android.SdkConfig;
import com.quatadex.android.session.TestCycle;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final AppListDialog owner;

    ItemClickListener(AppListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        TestCycle item = (TestCycle) parent.getAdapter().getItem(position);

        // A null item leaves the settings unchanged and the dialog open; the adapter must hold
        // TestCycle items for the cast above.
        if (item != null) {
            SdkConfig.instance.getSession().getSettings().setTestCycle(item);

            SdkConfig.instance.getSession()
                    .getSettingsStore()
                    .save(SdkConfig.instance.getSession().getSettings());
            owner.dismiss();
        }
    }
}
