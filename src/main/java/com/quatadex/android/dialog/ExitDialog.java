/*
 * Message dialog that offers only an exit. Its second button ends the app's process, and the
 * constructor turns off both dismiss on Back and cancelling.
 */
package com.quatadex.android.dialog;

import android.content.Context;
import android.view.View;

import com.quatadex.android.AppResources;

public class ExitDialog extends MessageButtonsDialog implements View.OnClickListener {

    public ExitDialog(Context context) {
        super(context);
        setTitle(AppResources.StringIds.exitTitle);
        setMessage(AppResources.StringIds.exitMessage);
        setSecondButton(AppResources.StringIds.exitButton, this);
        setDismissOnBack(false);
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
