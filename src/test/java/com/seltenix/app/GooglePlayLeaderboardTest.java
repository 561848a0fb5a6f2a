/*
 * Drives the leaderboard helper through the static calls the game makes. Sign-in state reaches the
 * game as lines on System.out; everything else is checked through toasts, alert dialogs, log lines
 * and the activities the helper starts. Setup builds an activity, binds it with
 * setActivityAndGetInstance, builds the API client and only then redirects System.out.
 * signInScreen starts a sign-in with no account present and returns the screen opened with request
 * code 9001. Tests then answer that screen through the instance's onActivityResult.
 */
package com.seltenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Play Games as the game calls it; sign-in state reaches the game on System.out. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayLeaderboardTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream console;
    private Cocos2dxActivity activity;
    private GooglePlayLeaderboard leaderboard;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        // This instance is the one whose onActivityResult the tests call to answer the sign-in
        // screen.
        leaderboard = GooglePlayLeaderboard.setActivityAndGetInstance(activity);
        leaderboard.buildApiClient();
        console = System.out;
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void endGame() {
        System.setOut(console);
    }

    private String game() {
        shadowOf(Looper.getMainLooper()).idle();
        String lines = out.toString();
        out.reset();
        return lines;
    }

    private static String dialogText() {
        // Expects a dialog to have been shown; getLatestAlertDialog returns null otherwise and
        // this line throws.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The game asks to sign in; no account yet, so the sign-in screen opens; the player adds one. */
    private ShadowActivity.IntentForResult signInScreen() {
        GooglePlayLeaderboard.showAchievements();
        // The game is told 0 (signed out) before the sign-in screen opens.
        assertEquals("game <- onAuthenticationChanged(0)\n", game());
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, screen.requestCode);
        return screen;
    }

    @Test
    public void signInThenTheScoreIsKept() {
        GooglePlayLeaderboard.submitScore(120, "board");
        // Signed out, a score is not sent; the player only sees a toast.
        assertEquals("no_sing_in", ShadowToast.getTextOfLatestToast());

        signInScreen();
        // The account exists before the 9001 result arrives, so answering it signs in and the game
        // is told 1.
        shadowOf(AccountManager.get(activity)).addAccount(new Account("player@example.com", "com.google"));
        leaderboard.onActivityResult(9001, Activity.RESULT_OK, null);
        assertEquals("game <- onAuthenticationChanged(1)\n", game());
        assertTrue(GooglePlayLeaderboard.isAuthenticated());

        ShadowToast.reset();
        GooglePlayLeaderboard.submitScore(120, "board");
        GooglePlayLeaderboard.submitScore(80, "board");
        // No toast now, so neither score was refused.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Granted before showLeaderboard, which reads the account score and logs it under the
        // helper's tag.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        GooglePlayLeaderboard.showLeaderboard("board", 0, 0);
        game();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GooglePlayLeaderboard")) {
            logged |= item.msg.equals("++++++++mAccountScore:120");
        }
        // The kept score is 120, not the later 80, so a lower submission does not replace a higher
        // one.
        assertTrue(logged);

        GooglePlayLeaderboard.unlockAchievement("first_win");
        // Unlocking opens a screen with request code 1001, and listing achievements one with code
        // 1000.
        assertEquals(1001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        GooglePlayLeaderboard.loadAchievements();
        assertEquals(1000, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void signedOutScreensAskToSignInAndACancelledSignInSaysSo() {
        GooglePlayLeaderboard.loadAchievements();
        assertEquals(activity.getString(com.example.app.R.string.sign_in_required), dialogText());
        GooglePlayLeaderboard.unlockAchievement("first_win");
        assertEquals(activity.getString(com.example.app.R.string.not_signed_in), dialogText());
        // Signed out, both calls only show a dialog, each with its own message, and start no
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        signInScreen();
        leaderboard.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(com.example.app.R.string.sign_in_failed), dialogText());
        // A cancelled sign-in shows a dialog but prints nothing, so the game keeps the 0 it was
        // given earlier.
        assertEquals("", game());
        assertFalse(GooglePlayLeaderboard.isAuthenticated());
    }
}
