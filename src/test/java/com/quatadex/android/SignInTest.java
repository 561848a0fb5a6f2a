/*
 * Exercises the SDK's start and sign-in paths against a local FeedbackServer set up with three
 * apps: one with a tester and a welcome message, one with a user list, and one with a tester and
 * two test cycles. Each test starts the SDK through Screen, polls with await until the expected
 * overlay appears, drives it with type and click, and checks the session token, the stored
 * settings, toasts or logs. login is the shared path for tests that sign in with an account and
 * password, and token reads the session token, which is empty until a sign-in succeeds.
 */
package com.quatadex.android;

import static com.quatadex.android.Screen.await;
import static com.quatadex.android.Screen.click;
import static com.quatadex.android.Screen.overlay;
import static com.quatadex.android.Screen.text;
import static com.quatadex.android.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.quatadex.android.AppResources.ViewIds;
import com.quatadex.android.dialog.AppListDialog;
import com.quatadex.android.dialog.ForgotPasswordDialog;
import com.quatadex.android.dialog.UserListDialog;
import com.quatadex.android.dialog.WelcomeDialog;
import com.quatadex.android.sdk.SdkClient;
import com.quatadex.android.support.HashUtils;
import com.quatadex.server.FeedbackServer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Part 1 of the feedback SDK: the start from the builder, the tester's sign-in (login or user list),
 * the password reset and the test-cycle picker, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Each test method gets its own instance, and with it a fresh server whose resetsSent list
     * starts empty.
     */
    private final FeedbackServer server = new FeedbackServer();

    @Before
    public void startServer() throws Exception {
        server.addApp("qa-key").tester("ann@test.example", "secret").message("Welcome, Ann");
        // Only the first user has an avatar URL, and the second has an empty one.
        // userPickedFromTheListIsSignedIn expects an image in the first row only.
        server.addApp("team-key").user("Bea", "bea@test.example", "http://files.example/files/bea.png")
                .user("Cid", "cid@test.example", "");
        // The avatar bytes come from a relative path, so the tests must run with the module root
        // as the working directory.
        server.putFile("bea.png", Files.readAllBytes(Paths.get("src/main/res/drawable/placeholder_image.png")));
        // The two cycles have ids 7 and 8 in list order, so list position 1 in
        // testCyclePickerSavesTheChoiceOrReportsBack selects id 8.
        server.addApp("cycle-key").tester("ann@test.example", "secret").testCycle(7, "Smoke").testCycle(8, "Payments");
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String token() {
        return SdkConfig.instance.getSession().getSettings().getToken();
    }

    /**
     * The helper returns right after the click without waiting, so each caller chooses whether to
     * await success (the dialog detaches) or failure (the status line appears).
     */
    private static ForgotPasswordDialog login(String key, String password) throws Exception {
        Screen.start(Screen.builder(key).setCustomTag("night"));
        await(() -> overlay(ForgotPasswordDialog.class) != null);
        ForgotPasswordDialog dialog = overlay(ForgotPasswordDialog.class);
        type(dialog, ViewIds.accountField, "ann@test.example");
        type(dialog, ViewIds.passwordField, password);
        click(dialog, ViewIds.loginButton);
        return dialog;
    }

    @Test
    public void buildStartsTheSdkAndOpensTheSignIn() throws Exception {
        SdkClient client = Screen.start(Screen.builder("qa-key").setCustomTag("night"));
        await(() -> overlay(ForgotPasswordDialog.class) != null);
        assertEquals("qa-key", SdkConfig.Platform.applicationKey);
        assertEquals("night", SdkConfig.Platform.getCustomTag());
        // No environment is set on the builder here, and QA is the value the test expects the SDK
        // to choose. CaptureTest sets MARKET explicitly.
        assertEquals(SdkTypes.Environment.QA, SdkConfig.Platform.environment);
        assertTrue(client.isReporting());
        // Finding the server's welcome text in the QuataDexConfig preference shows that the
        // fetched config was cached. cachedConfigServesWhenTheServerIsDown depends on that cache.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("QuataDexConfig", Context.MODE_PRIVATE)
                .getString("config", "").contains("Welcome, Ann"));
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) overlay(ForgotPasswordDialog.class).getLayoutParams();
        // The overlay must be an ordinary application window that uses the activity window's
        // token, which ties it to that activity.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, window.type);
        assertEquals(Screen.activity.getWindow().getAttributes().token, window.token);
    }

    @Test
    public void cachedConfigServesWhenTheServerIsDown() throws Exception {
        Screen.start(Screen.builder("qa-key"));
        await(() -> overlay(ForgotPasswordDialog.class) != null);
        // The server goes down after the first fetch, so the second start can only reach reporting
        // through the cached config. The server is started again before the test ends, for
        // stopServer.
        server.stop();
        ForgotPasswordDialog first = overlay(ForgotPasswordDialog.class);
        first.dismiss();
        SdkClient client = Screen.start(Screen.builder("qa-key"));
        await(() -> overlay(ForgotPasswordDialog.class) != null);
        assertTrue(client.isReporting());
        server.start();
    }

    @Test
    public void loginStoresTheTokenClosesAndWelcomes() throws Exception {
        ForgotPasswordDialog dialog = login("qa-key", "secret");
        await(() -> !dialog.isAttachedToWindow());
        // The expected token is the hash of "appKey:email", which ties this check to the server's
        // way of issuing tokens.
        assertEquals(HashUtils.hash("qa-key:ann@test.example"), token());
        assertEquals("Welcome, Ann", text(overlay(WelcomeDialog.class), ViewIds.dialogMessage));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        ForgotPasswordDialog dialog = login("qa-key", "guess");
        // On a refused login the test waits for the status line to become visible. The dialog
        // stays attached, and no token is stored.
        await(() -> dialog.findViewById(ViewIds.authStatus).getVisibility() == View.VISIBLE);
        assertEquals("Wrong e-mail or password", text(dialog, ViewIds.authStatus));
        assertTrue(dialog.isAttachedToWindow());
        assertEquals("", token());
    }

    @Test
    public void userPickedFromTheListIsSignedIn() throws Exception {
        Screen.start(Screen.builder("team-key"));
        await(() -> overlay(UserListDialog.class) != null);
        UserListDialog dialog = overlay(UserListDialog.class);
        ListView users = dialog.findViewById(ViewIds.userList);
        // getCount counts the adapter's two items, but rows exist only after layout. The test
        // therefore waits until both rows are laid out and the first avatar has loaded before
        // checking that the second row has no image.
        assertEquals(2, users.getCount());
        await(() -> users.getChildCount() == 2
                && ((ImageView) users.getChildAt(0).findViewById(ViewIds.userAvatar)).getDrawable() != null);
        assertNull(((ImageView) users.getChildAt(1).findViewById(ViewIds.userAvatar)).getDrawable());
        // performItemClick with position 1 picks the second user, and the test expects the shown
        // row and the token to switch to that user.
        users.performItemClick(null, 1, 1);
        assertEquals("cid@test.example", text(dialog.findViewById(ViewIds.userRow), ViewIds.userEmail));
        await(() -> !dialog.isAttachedToWindow());
        assertEquals(HashUtils.hash("team-key:cid@test.example"), token());
    }

    @Test
    public void userMatchingTheCustomTagIsSignedIn() throws Exception {
        // The tag differs from the user's name only in case, and the test expects the SDK to sign
        // that user in with no dialog, so the match ignores case.
        Screen.start(Screen.builder("team-key").setCustomTag("BEA"));
        await(() -> token().length() > 0);
        assertEquals(HashUtils.hash("team-key:bea@test.example"), token());
    }

    @Test
    public void overlayLeavesWithTheAppAndComesBackAsItWas() throws Exception {
        Screen.start(Screen.builder("qa-key"));
        await(() -> overlay(ForgotPasswordDialog.class) != null);
        ForgotPasswordDialog dialog = overlay(ForgotPasswordDialog.class);
        type(dialog, ViewIds.accountField, "ann@test.example");
        // Stopping the activity detaches the overlay. The field is cleared while detached, yet the
        // earlier text comes back on resume, so the dialog restores a value it saved rather than
        // its live field.
        Screen.controller.pause().stop();
        await(() -> !dialog.isAttachedToWindow());
        type(dialog, ViewIds.accountField, "");
        Screen.controller.start().resume();
        await(dialog::isAttachedToWindow);
        assertEquals("ann@test.example", text(dialog, ViewIds.accountField));
    }

    @Test
    public void backWithoutTokenEndsTheProcess() throws Exception {
        Screen.start(Screen.builder("qa-key"));
        await(() -> overlay(ForgotPasswordDialog.class) != null);
        // A lone BACK key-up on the sign-in overlay with no token is expected to kill the current
        // process.
        overlay(ForgotPasswordDialog.class).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void badAppKeyStartsNothing() throws Exception {
        SdkClient client = Screen.start(Screen.builder("nobody"));
        // For an unknown key, the only sign of failure is this log message under the QuataDex tag.
        // After it, the client is not reporting and no sign-in overlay exists.
        await(() -> ShadowLog.getLogsForTag("QuataDex").stream().anyMatch(log -> log.msg.contains("the server refused the app")));
        assertFalse(client.isReporting());
        assertNull(overlay(ForgotPasswordDialog.class));
    }

    @Test
    public void forgotPasswordSendsTheResetOrSaysWhatIsWrong() throws Exception {
        Screen.start(Screen.builder("qa-key"));
        await(() -> overlay(ForgotPasswordDialog.class) != null);
        ForgotPasswordDialog dialog = overlay(ForgotPasswordDialog.class);
        ViewAnimator pages = dialog.findViewById(ViewIds.loginFlipper);
        click(dialog, ViewIds.forgotPasswordLink);
        // The flipper's page 1 is the reset form, and page 0 is the login form it returns to after
        // a successful reset.
        assertEquals(1, pages.getDisplayedChild());

        click(dialog, ViewIds.submitButton);
        // No toast has appeared before this point, so waiting for any toast is enough here.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No password can be sent to this e-mail", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pages.getDisplayedChild());

        type(dialog, ViewIds.emailField, "ann@test.example");
        click(dialog, ViewIds.submitButton);
        await(() -> pages.getDisplayedChild() == 0);
        assertEquals("A new password is on its way to your e-mail", ShadowToast.getTextOfLatestToast());
        // resetsSent records each e-mail the server accepted, so this checks for exactly one
        // reset.
        assertEquals("[ann@test.example]", server.resetsSent.toString());

        click(dialog, ViewIds.forgotPasswordLink);
        server.stop();
        click(dialog, ViewIds.submitButton);
        // The latest toast still carries the success text from the step before, so this wait has
        // to compare against the failure text instead of checking for any toast.
        await(() -> "No password can be sent to this e-mail".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, pages.getDisplayedChild());
        server.start();
    }

    @Test
    public void testCyclePickerSavesTheChoiceOrReportsBack() throws Exception {
        login("cycle-key", "secret");
        await(() -> overlay(AppListDialog.class) != null);
        AppListDialog picker = overlay(AppListDialog.class);
        assertEquals("Game, version 1", text(picker, ViewIds.statusText));

        // A non-numeric entry with nothing picked is refused with a toast, and the picker stays
        // open.
        type(picker, ViewIds.searchField, "x1");
        click(picker, ViewIds.confirmButton);
        assertEquals("please select test cycle", ShadowToast.getTextOfLatestToast());

        ListView list = picker.findViewById(ViewIds.appList);
        list.performItemClick(null, 1, 1);
        assertFalse(picker.isAttachedToWindow());
        assertEquals(8, SdkConfig.instance.getSession().getSettingsStore().load().getTestCycle().getId());

        // A picker built directly with a null second argument accepts a typed number and saves it
        // as the cycle id, even though the server lists no such cycle.
        AppListDialog typed = new AppListDialog(Screen.activity, null);
        typed.showNow();
        type(typed, ViewIds.searchField, "12");
        click(typed, ViewIds.confirmButton);
        assertEquals(12, SdkConfig.instance.getSession().getSettingsStore().load().getTestCycle().getId());

        AppListDialog cancelled = new AppListDialog(Screen.activity, null);
        cancelled.showNow();
        // Both BACK key-down and key-up are sent, and the test expects a cancel to leave status
        // code -1 in the session flow's result handler and to close the picker.
        cancelled.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        cancelled.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(-1, SdkConfig.instance.getSessionFlow().getResultHandler().result.getStatus().code);
        assertFalse(cancelled.isAttachedToWindow());
    }
}
