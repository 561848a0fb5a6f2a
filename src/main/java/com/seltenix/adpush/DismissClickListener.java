/*
 * Click handler that dismisses whatever dialog the static AdDialog.instance holds when the click
 * happens.
 */
package com.seltenix.adpush;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
        final AdDialog.Builder builder;

        DismissClickListener(AdDialog.Builder builder) {
            this.builder = builder;
        }

        @Override
        public void onClick(View view) {
            AdDialog.instance.dismiss();
        }
    }
