/*
 * Runs the SDK's sign-in once against a local FeedbackServer that has one app, one tester and one
 * welcome message, printing each stage with the [feedback] prefix instead of asserting.
 * HostActivity builds the client during Robolectric's setup. The test waits for the sign-in
 * overlay, types the account and password, presses login, waits until the overlay detaches, and
 * then prints the stored session token and the welcome overlay. The server is stopped in finally,
 * so a step that throws does not leave it running.
 */
package com.quatadex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatadex.android.AppResources.ViewIds;
import com.quatadex.android.dialog.ForgotPasswordDialog;
import com.quatadex.android.dialog.WelcomeDialog;
import com.quatadex.android.sdk.SdkClient;
import com.quatadex.server.FeedbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The feedback SDK's example: an activity builds the client in onCreate, as a host app would; the
 * SDK fetches its config from the stand-in server and asks the tester to sign in; the tester signs
 * in. Prints what the screen shows and what the SDK keeps.
 * Run on request: mvn -B -q test -Dtest=FeedbackExample
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackExample {

    /**
     * The class is public and static so Robolectric can instantiate it without an outer test
     * instance.
     */
    public static class HostActivity extends Activity {
        SdkClient feedback;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The API key must match the app registered with the server, or the sign-in overlay
            // the test waits for is never expected to appear.
            feedback = new SdkClient.DefaultClientBuilder(this)
                    .setApiKey("demo-key")
                    .setCustomTag("night build")
                    .build();
        }
    }

    @Test
    public void run() throws Exception {
        FeedbackServer server = new FeedbackServer();
        server.addApp("demo-key").tester("ann@test.example", "secret").message("Thanks for testing, Ann!");
        server.start();
        try {
            // setup() runs onCreate, so the client exists as soon as this line returns.
            HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
            System.out.println("[feedback] client built in " + host.getClass().getSimpleName() + ".onCreate; server "
                    + host.feedback.serverUrl);
            Screen.await(() -> Screen.overlay(ForgotPasswordDialog.class) != null);
            ForgotPasswordDialog signIn = Screen.overlay(ForgotPasswordDialog.class);
            System.out.println("[feedback] reporting: " + host.feedback.isReporting() + "; sign-in shows:");
            dump(signIn, "  ");
            System.out.println("[feedback] the tester types ann@test.example / secret and presses Log in");
            Screen.type(signIn, ViewIds.accountField, "ann@test.example");
            Screen.type(signIn, ViewIds.passwordField, "secret");
            Screen.click(signIn, ViewIds.loginButton);
            // Detaching the sign-in overlay is the sign of a successful login. SignInTest shows
            // that a wrong password leaves it attached, and in that case this wait times out.
            Screen.await(() -> !signIn.isAttachedToWindow());
            System.out.println("[feedback] signed in; session token " + SdkConfig.instance.getSession().getSettings().getToken());
            System.out.println("[feedback] then shows:");
            dump(Screen.overlay(WelcomeDialog.class), "  ");
            // A final idle runs anything the welcome overlay posted before the server is stopped.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
        }
    }

    /**
     * Works like the dump in LaunchApp, but an empty field that has a hint is also printed, and
     * its hint is shown in parentheses after the empty quotes.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null)) {
            TextView t = (TextView) v;
            System.out.println("[feedback]" + indent + v.getClass().getSimpleName() + " \"" + t.getText() + "\""
                    + (t.getText().length() == 0 ? " (hint \"" + t.getHint() + "\")" : ""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
