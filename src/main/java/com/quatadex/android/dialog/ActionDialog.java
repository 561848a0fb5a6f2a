/*
 * Shows a cancelable, untitled dialog with a fixed message and two buttons. The first button
 * closes the dialog through this class's own onClick. The second button runs the listener stored
 * with setActionListener. The buttons are wired once in onCreate, so the action listener must be
 * set before the dialog is first shown; setting it later does not reach the button.
 */
package com.quatadex.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quatadex.android.AppResources;

public class ActionDialog extends Dialog implements View.OnClickListener {

  View.OnClickListener actionListener;

  Button closeButton;
  Button actionButton;

  public ActionDialog(Context context) {
    super(context);
  }

  @Override
  public void onClick(View view) {
    // Only the close button is registered with this listener, so any click that arrives here
    // closes the dialog.
    dismiss();
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The transparent window background hides the default dialog frame, so only the layout's own
    // drawing shows.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setContentView(AppResources.LayoutIds.messageDialog);
    findViewById(AppResources.ViewIds.dialogTitle).setVisibility(View.GONE);

    TextView messageView = (TextView) findViewById(AppResources.ViewIds.dialogMessage);
    messageView.setText(AppResources.StringIds.actionDialogMessage);

    closeButton = (Button) findViewById(AppResources.ViewIds.firstButton);
    closeButton.setText(AppResources.StringIds.closeLabel);
    closeButton.setOnClickListener(this);

    actionButton = (Button) findViewById(AppResources.ViewIds.secondButton);
    actionButton.setText(AppResources.StringIds.actionLabel);
    actionButton.setOnClickListener(actionListener);

    setCancelable(true);
  }

  public View.OnClickListener getActionListener() {
    return actionListener;
  }

  public void setActionListener(View.OnClickListener listener) {
    actionListener = listener;
  }
}
