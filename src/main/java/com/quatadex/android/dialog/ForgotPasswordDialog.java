/*
 * Adds a password-reset page to the login overlay: a flipper holds the login page at child 0 and
 * the reset form at child 1, switched by the forgot link, the back button and handleBack.
 * Submitting sends the entered email together with the launcher's app key through a
 * BackgroundRequest, and onResult reports the outcome in a toast. createBundle adds the visible
 * page and the typed email to the login view's saved state, and onRestoreState puts both back
 * after the views are rebuilt.
 */
package com.quatadex.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.quatadex.android.AppResources;
import com.quatadex.android.api.login.BackgroundRequest;
import com.quatadex.android.api.login.LoginResult;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ForgotPasswordDialog extends LoginDialog implements View.OnClickListener, BackgroundRequest.ResultListener {
    View submitButton, infoView, backButton;
    EditText emailField;

    ViewAnimator flipper;

    TextView nextLink;
    /**
     * Created once in the constructor and reused for every submit.
     */
    BackgroundRequest resetRequest;

    public ForgotPasswordDialog(Context context) {
        super(context, AppResources.LayoutIds.forgotPasswordDialog);

        resetRequest = new BackgroundRequest(context);
    }

    @Override
    public void onClick(View v) {
        if(v == nextLink) {
            flipper.showNext();
        } else if(v == submitButton) {
            // The listener is set again before each execute, so the result of every submit arrives
            // in onResult.
            resetRequest.setListener(this);
            resetRequest.execute(emailField.getText().toString(), DialogLauncher.getInstance().appKey);
        } else if(v == backButton) {
            flipper.showPrevious();
        }
    }

    @Override
    protected Bundle createBundle() {
        Bundle b = super.createBundle();
        // Key "app" stores the displayed flipper child (0 or 1) and "forgot" the email text;
        // onRestoreState reads the same keys.
        b.putInt("app", flipper.getDisplayedChild());
        b.putString("forgot", emailField.getText().toString());
        return b;
    }

    @Override
    public void showNow() {
        super.showNow();

        infoView = findViewById(AppResources.ViewIds.infoView);
        nextLink = (TextView) findViewById(AppResources.ViewIds.forgotPasswordLink);
        flipper = (ViewAnimator) findViewById(AppResources.ViewIds.loginFlipper);

        submitButton = findViewById(AppResources.ViewIds.submitButton);
        backButton = findViewById(AppResources.ViewIds.backButton);

        emailField = (EditText) findViewById(AppResources.ViewIds.emailField);
        EditText accountField = (EditText) findViewById(AppResources.ViewIds.accountField);
        // On this dialog the account field shows a different hint.
        accountField.setHint(AppResources.Strings.accountHint);

        infoView.setVisibility(View.GONE);
        nextLink.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // With no app key the forgot link is hidden, so the reset page cannot be reached through
        // it.
        if(TextUtils.isEmpty(DialogLauncher.getInstance().appKey)) {
            nextLink.setVisibility(View.GONE);
        } else {
            nextLink.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRestoreState(Bundle b) {
        // The page index comes from the inherited bundle field, which SetupTask sets to the same
        // object it passes in as b.
        int state = bundle.getInt("app");
        try {
            // Switches the flipper to the saved child without animation through ViewAnimator's
            // non-public showOnly, then sets mWhichChild so getDisplayedChild matches; any
            // reflection failure is only printed and restoring carries on.
            Method m = ViewAnimator.class.getDeclaredMethod("showOnly", int.class, boolean.class);
            m.setAccessible(true);
            m.invoke(flipper, state, false);

            Field f = ViewAnimator.class.getDeclaredField("mWhichChild");
            f.setAccessible(true);
            f.setInt(flipper, state);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // The email is restored before the login view's own state, which super.onRestoreState
        // applies.
        emailField.setText(b.getString("forgot"));
        super.onRestoreState(b);
    }

    @Override
    public void onResult(LoginResult result) {
        // With hasEmail set the user stays on the reset page and sees the error toast; otherwise
        // the flipper returns to the previous page and the sent toast is shown.
        if(result.hasEmail) {
            Toast.makeText(getContext(), AppResources.Strings.forgotPasswordErrorMessage, Toast.LENGTH_SHORT).show();
        } else {
            flipper.showPrevious();
            Toast.makeText(getContext(), AppResources.Strings.forgotPasswordSentMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleBack() {
        // On the reset page (child 1), Back returns to the login page instead of leaving the
        // dialog.
        if(flipper.getDisplayedChild() == 1) {
            flipper.showPrevious();
        } else {
            super.handleBack();
        }
    }
}
