package com.quatadex.android.dialog;

import android.content.Context;

import com.quatadex.android.api.config.AppConfig;

public class DialogLauncher {
  private static final DialogLauncher instance = new DialogLauncher();

  /**
   * The application key, sent with a password-reset request; set when the SDK starts.
   */
  public String appKey;

  public static DialogLauncher getInstance() {
    return instance;
  }

  // Shows the login dialog when there are no users, otherwise the user list.
  public void show(Context context, AppConfig appConfig) {
    ConfirmDialog uatDialog;
    // An empty user list opens the login dialog, with its forgot-password page, instead of the list.
    if (appConfig.getUsers().isEmpty()) {
      uatDialog = new ForgotPasswordDialog(context);
    } else {
      uatDialog = new UserListDialog(context);
    }

    // The config must come before showNow because it supplies the data.
    uatDialog.setAppConfig(appConfig);
    uatDialog.showNow();
  }

}
