/*
 * Reuses the generic message dialog layout. showMessage hides the title and the second button,
 * puts the text in the message view and turns the first button into a close button wired to
 * onClick, then shows the dialog; a tap dismisses it.
 */
package com.quatadex.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quatadex.android.AppResources;

/**
 * Shows the server's message to the tester, with one button that closes it. An empty message shows
 * nothing.
 */
@SuppressLint("ViewConstructor")
public class WelcomeDialog extends OverlayDialog implements View.OnClickListener {

    public WelcomeDialog(Context context) {
        super(context, AppResources.LayoutIds.messageDialog);
    }

    public void showMessage(String message) {
        // Null or empty text returns before any view is touched or the dialog is shown.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        findViewById(AppResources.ViewIds.dialogTitle).setVisibility(GONE);
        findViewById(AppResources.ViewIds.secondButton).setVisibility(GONE);
        ((TextView) findViewById(AppResources.ViewIds.dialogMessage)).setText(message);
        Button button = (Button) findViewById(AppResources.ViewIds.firstButton);
        button.setText(AppResources.StringIds.closeLabel);
        button.setOnClickListener(this);
        showNow();
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
