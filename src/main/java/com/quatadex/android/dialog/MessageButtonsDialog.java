/*
 * Builds a dialog from the shared message layout, in which the title, the message and both buttons
 * start hidden and each appears only when its setter is called. Each setter stores its string id,
 * and each button setter also stores its listener, so showNow can apply them again after the base
 * class shows the dialog. An id of zero or below counts as unset and is skipped. The setters write
 * straight to the views that setupViews looks up, so setupViews must have run before any of them
 * is called.
 */
package com.quatadex.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quatadex.android.AppResources;

public class MessageButtonsDialog extends OverlayDialog {

  public TextView titleView;
  public TextView messageView;
  public Button firstButton;
  public Button secondButton;
  private int titleTextId;
  private int messageTextId;
  private int firstButtonTextId;
  private int secondButtonTextId;
  private View.OnClickListener firstListener;
  private View.OnClickListener secondListener;

  public MessageButtonsDialog(Context context) {
    super(context, AppResources.LayoutIds.messageDialog);
  }

  @Override
  void setupViews() {
    super.setupViews();

    titleView = (TextView) findViewById(AppResources.ViewIds.dialogTitle);
    // GONE rather than INVISIBLE, so the parts that are never set take up no space in the layout.
    titleView.setVisibility(View.GONE);
    messageView = (TextView) findViewById(AppResources.ViewIds.dialogMessage);
    messageView.setVisibility(View.GONE);
    secondButton = (Button) findViewById(AppResources.ViewIds.secondButton);
    secondButton.setVisibility(View.GONE);
    firstButton = (Button) findViewById(AppResources.ViewIds.firstButton);
    firstButton.setVisibility(View.GONE);
  }

  public void setMessage(int message) {
    // Ids are kept so showNow can apply them again after super.showNow.
    messageTextId = message;
    messageView.setText(message);
    messageView.setVisibility(View.VISIBLE);
  }

  public void setFirstButton(int message, View.OnClickListener listener) {
    firstButtonTextId = message;
    firstListener = listener;
    if (listener == null) {
      throw new IllegalArgumentException("Button onClickListener can't be null");
    } else {
      firstButton.setText(message);
      firstButton.setVisibility(View.VISIBLE);
      firstButton.setOnClickListener(listener);
    }
  }

  @Override
  public void showNow() {
    super.showNow();
    // The order of replay is title, message, second button, then first button; any part whose id
    // is still zero stays hidden.
    if (this.titleTextId > 0) {
      setTitle(titleTextId);
    }

    if (this.messageTextId > 0) {
      setMessage(messageTextId);
    }

    if (this.secondButtonTextId > 0) {
      setSecondButton(secondButtonTextId, secondListener);
    }

    if (this.firstButtonTextId > 0) {
      setFirstButton(firstButtonTextId, firstListener);
    }
  }

  public void setTitle(int message) {
    titleTextId = message;
    titleView.setText(message);
    titleView.setVisibility(View.VISIBLE);
  }

  public void setSecondButton(int message, View.OnClickListener listener) {
    secondButtonTextId = message;
    secondListener = listener;
    if (listener == null) {
      throw new IllegalArgumentException("Button onClickListener can't be null");
    } else {
      secondButton.setText(message);
      secondButton.setVisibility(View.VISIBLE);
      secondButton.setOnClickListener(listener);
    }
  }
}
