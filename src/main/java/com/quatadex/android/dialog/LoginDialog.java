/*
 * Login overlay whose password-auth view holds all of its state. showNow finds that view and makes
 * this dialog its owner, auth state changes are forwarded to it, and saving and restoring the
 * dialog's bundle delegate to it. The second constructor lets subclasses supply another layout,
 * which must still contain that view.
 */
package com.quatadex.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.quatadex.android.AppResources;
import com.quatadex.android.remote.auth.state.AuthState;

@SuppressLint("ViewConstructor")
public class LoginDialog extends ConfirmDialog {
  private LoginDialogPasswordAuthView authView;

  public LoginDialog(Context context) {
    this(context, AppResources.LayoutIds.loginDialog);
  }

  protected LoginDialog(Context context, int layoutId) {
    super(context, layoutId);
  }

  @Override
  protected Bundle createBundle() {
    // Subclasses add their own keys to this same bundle.
    return authView.saveState();
  }

  @Override
  public void showNow() {
    super.showNow();
    // authView exists only after showNow(); createBundle, onAuthStateChanged and onRestoreState all
    // need it set.
    authView = (LoginDialogPasswordAuthView)findViewById(AppResources.ViewIds.passwordAuthView);
    authView.setOwner(this);
  }

  @Override
  public void onAuthStateChanged(Context context, AuthState authState) {
    super.onAuthStateChanged(context, authState);
    authView.setAuthState(authState);
  }

  @Override
  protected void onRestoreState(Bundle bundle) {
    authView.restoreState(bundle);
  }
}
