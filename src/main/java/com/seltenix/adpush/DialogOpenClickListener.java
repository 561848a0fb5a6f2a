package com.seltenix.adpush;

import android.view.View;

import com.seltenix.common.core.SdkManager;

/**
 * Dismisses the dialog first, then opens the SDK with the builder's context.
 */
class DialogOpenClickListener implements android.view.View.OnClickListener {
    final ExitAppDialog.Builder builder;
    final ExitAppDialog dialog;

    DialogOpenClickListener(ExitAppDialog.Builder builder,ExitAppDialog exitDialog) {
        this.builder = builder;
        dialog=exitDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SdkManager.getInstance().open(builder.context);
    }
}
