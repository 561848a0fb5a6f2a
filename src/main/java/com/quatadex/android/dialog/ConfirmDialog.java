/*
 * Shows a sign-in confirmation overlay that a tap on the background cannot close. It sends
 * credentials to a SessionPresenter, registers itself as that presenter's listener, and closes
 * when a confirm result's OK button is clicked. While it is on screen, notifications stay hidden
 * and a version label is filled in. On dismiss, notifications are restored and rescheduled, and
 * the configured welcome message appears in a separate WelcomeDialog. Back closes it only when the
 * session already holds a token; otherwise the process is ended.
 */
package com.quatadex.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.quatadex.android.AppResources;
import com.quatadex.android.SdkConfig;
import com.quatadex.android.common.User;
import com.quatadex.android.util.config.VersionInfo;
import com.quatadex.android.api.config.AppConfig;
import com.quatadex.android.data.confirm.ConfirmResult;
import com.quatadex.android.notification.NotificationController;
import com.quatadex.android.session.SessionPresenter;

@SuppressLint("ViewConstructor")
public class ConfirmDialog extends OverlayDialog implements
        SessionPresenter.Listener, SignInTarget {
    private SessionPresenter presenter;

    private WelcomeDialog welcomeDialog;

    protected CharSequence account;
    protected CharSequence password;

    protected AppConfig appConfig;

    private TextView textView;

    private VersionInfo versionInfo = SdkConfig.appInfo.getVersionInfo();

    public ConfirmDialog(Context context, int layoutId) {
        super(context, layoutId);
        // Turns off closing by background tap; Back is handled separately in handleBack.
        setCancelable(false);
        presenter = new SessionPresenter(context, SdkConfig.instance);
        welcomeDialog = new WelcomeDialog(context);
    }

    @Override
    public void dismiss() {
        // Notifications are restored before the overlay is removed; setAppConfig must run before
        // any dismiss, since dismiss reads the config.
        NotificationController.getInstance(getContext())
                .show();

        NotificationController.getInstance(getContext()).reset();
        NotificationController.getInstance(getContext()).schedule();
        super.dismiss();
        welcomeDialog.showMessage(appConfig.getWelcomeMessage());
    }

    @Override
    public void showNow() {
        super.showNow();
        // Notifications stay hidden while the overlay is on screen; dismiss shows them again.
        NotificationController.getInstance(getContext()).hide();

        textView = (TextView) findViewById(AppResources.ViewIds.versionText);

        // Layouts without the version label are allowed; the label is filled only when it is
        // found.
        if (textView != null) {
            String text = getContext().getString(
                    AppResources.StringIds.versionFormat,
                    versionInfo.getName(),
                    versionInfo.getNumber());

            textView.setText(text);
        }
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    void signInAs(User user) {
        // A null password reaches submit as the text "null" through String.valueOf.
        this.signIn(user.getEmail(), null);
    }

    @Override
    public void signIn(CharSequence account, CharSequence password) {
        this.account = account;
        this.password = password;
        // The listener is set on every submit so that presenter results reach this dialog.
        presenter.setListener(this);
        // String.valueOf turns a null account into "null" as well.
        presenter.submit(String.valueOf(account), String.valueOf(password));
    }

    @Override
    public void onButtonClick(Context context, ConfirmResult.ConfirmButton button) {
        // Any other button leaves the dialog open.
        if (button == ConfirmResult.ConfirmButton.OK) {
            dismiss();
        }
    }

    @Override
    public void handleBack() {
        // A non-empty stored token means a session exists, so Back only closes the overlay; with
        // no token the whole process is ended.
        if (!TextUtils.isEmpty(SdkConfig.instance.getSession().getSettings().getToken())) {
            dismiss();
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            NotificationController.getInstance(getContext())
                    .hide();
        }
    }
}
