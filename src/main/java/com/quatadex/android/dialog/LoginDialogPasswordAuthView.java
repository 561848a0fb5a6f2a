package com.quatadex.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatadex.android.AppResources;
import com.quatadex.android.remote.auth.state.AuthState;

/**
 * The account and password fields and the login button of the login dialog. The button is enabled
 * while both fields hold text and hands them to the owner.
 */
public class LoginDialogPasswordAuthView extends LinearLayout implements View.OnClickListener {
    private static final String ACCOUNT_KEY = "account";

    private SignInTarget owner = SignInTarget.EMPTY;
    private EditText accountField;
    private EditText passwordField;
    private Button loginButton;
    private TextView authStatus;

    public LoginDialogPasswordAuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        accountField = (EditText) findViewById(AppResources.ViewIds.accountField);
        passwordField = (EditText) findViewById(AppResources.ViewIds.passwordField);
        loginButton = (Button) findViewById(AppResources.ViewIds.loginButton);
        authStatus = (TextView) findViewById(AppResources.ViewIds.authStatus);
        EnableButtonWatcher watcher = new EnableButtonWatcher(accountField, passwordField, loginButton);
        accountField.addTextChangedListener(watcher);
        passwordField.addTextChangedListener(watcher);
        loginButton.setEnabled(false);
        loginButton.setOnClickListener(this);
    }

    public void setOwner(SignInTarget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.signIn(accountField.getText(), passwordField.getText());
    }

    /**
     * While a sign-in is under way the button is off; a refusal says so under the fields.
     */
    public void setAuthState(AuthState authState) {
        loginButton.setEnabled(authState != AuthState.IN_PROGRESS);
        if (authState == AuthState.FAILED) {
            authStatus.setText(AppResources.Strings.loginFailedMessage);
            authStatus.setVisibility(VISIBLE);
        } else {
            authStatus.setVisibility(GONE);
        }
    }

    /**
     * Keeps the account only; the password is typed again.
     */
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT_KEY, accountField.getText().toString());
        return bundle;
    }

    public void restoreState(Bundle bundle) {
        accountField.setText(bundle.getString(ACCOUNT_KEY));
    }
}
