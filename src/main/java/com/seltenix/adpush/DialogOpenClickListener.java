package com.seltenix.adpush;

import android.content.Context;
import android.view.View;

import com.seltenix.common.core.SdkManager;

/**
 * Dismisses the dialog first, then opens the SDK with the builder's context cast to Context.
 */
class DialogOpenClickListener implements android.view.View.OnClickListener {
    final ExitAppDialog.Builder holder;
    final ExitAppDialog dialog;

    DialogOpenClickListener(ExitAppDialog.Builder builder,ExitAppDialog mBuilder) {
        holder = builder;
        dialog=mBuilder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SdkManager.getInstance().open((Context) holder.context);
    }
}
