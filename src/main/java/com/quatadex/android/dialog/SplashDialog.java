/*
 * Shows a splash overlay with later, OK and optional message buttons. showNow hides notifications,
 * wires the buttons and reads a stored message from private preferences to decide whether the
 * message button appears. Dismiss restores and reschedules notifications unless notifyOnDismiss
 * was cleared. The later and OK buttons clear it, and OK then runs the SplashAction. The message
 * button shows the stored text in a WelcomeDialog and keeps the restore.
 */
package com.quatadex.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.quatadex.android.AppResources;
import com.quatadex.android.notification.NotificationController;
import com.quatadex.android.splash.SplashAction;

@SuppressLint("ViewConstructor")
public class SplashDialog extends OverlayDialog implements View.OnClickListener {
    /**
     * Stays true for a background tap or the message button, so those paths bring notifications
     * back.
     */
    boolean notifyOnDismiss = true;

    SplashAction action;
    WelcomeDialog welcomeDialog;

    private String message;
    private SharedPreferences preferences;

    public SplashDialog(Context context) {
        super(context, AppResources.LayoutIds.splashDialog);
        action = new SplashAction(context);
        welcomeDialog = new WelcomeDialog(context);
    }

    @Override
    public void dismiss() {
        // The overlay is removed first; notifications are restored only afterwards.
        super.dismiss();
        if (notifyOnDismiss) {
            NotificationController.getInstance(getContext()).reset();
            NotificationController.getInstance(getContext()).show();
            NotificationController.getInstance(getContext()).schedule();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == AppResources.ViewIds.messageButton) {
            welcomeDialog.showMessage(message);
            dismiss();
        } else if (id == AppResources.ViewIds.laterButton) {
            notifyOnDismiss = false;
            dismiss();
        } else if (id == AppResources.ViewIds.okButton) {
            notifyOnDismiss = false;
            dismiss();
            // Runs after the overlay is gone, so the action does not happen behind it.
            action.perform();
        }
    }

    @Override
    public void showNow() {
        super.showNow();
        NotificationController.getInstance(getContext()).hide();

        View later = findViewById(AppResources.ViewIds.laterButton);
        later.setOnClickListener(this);
        View ok = findViewById(AppResources.ViewIds.okButton);
        ok.setOnClickListener(this);

        preferences = getContext().getSharedPreferences("QuataDexSplash", Context.MODE_PRIVATE);
        // The empty default hides the message button when no message has been stored.
        message = preferences.getString("QuataDexSplashMessage", "");

        // TextUtils.isEmpty treats both null and "" as empty.
        if (!TextUtils.isEmpty(message)) {
            View button = findViewById(AppResources.ViewIds.messageButton);
            button.setOnClickListener(this);
        } else {
            View button = findViewById(AppResources.ViewIds.messageButton);
            button.setVisibility(GONE);
        }
    }
}
