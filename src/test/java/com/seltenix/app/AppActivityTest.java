/*
 * Starts AppActivity with the same intent action and default category the launch gate uses, with
 * System.out redirected so the "game <- ..." lines can be read. It checks SDK start-up, lifecycle
 * forwarding to Protocol, JPush and the game, house-ad offers on restart, the back key's exit
 * dialog, key input, and activity results for billing and leaderboard sign-in. game() idles the
 * main looper and returns the collected output, then resets it, so each call sees only lines
 * printed since the previous one. Some AdPushManager fields are set by reflection to open its
 * interval gate.
 */
package com.seltenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.seltenix.adpush.AdPushManager;
import com.seltenix.advertisement.Protocol;
import com.seltenix.common.core.ActivityHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Collections;

/** The game activity as the launch gate's intent starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream console;
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void startGame() {
        console = System.out;
        // Autoflush makes each printed line visible in out at once.
        System.setOut(new PrintStream(out, true));
        controller = Robolectric.buildActivity(AppActivity.class,
                new Intent("com.example.app").addCategory(Intent.CATEGORY_DEFAULT)).setup();
        activity = controller.get();
    }

    @After
    public void endGame() {
        System.setOut(console);
        // The ad dialogs and the Play helper are static and outlive the activity, so they are
        // released here for the next test.
        AdPushManager.getInstance().dismissAll();
        GooglePlayHelper.onDestroy();
    }

    private String game() {
        shadowOf(Looper.getMainLooper()).idle();
        String lines = out.toString();
        // Resetting makes the next call return only newer lines.
        out.reset();
        return lines;
    }

    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only an exact message match counts.
            if (item.msg.equals(msg)) return true;
        }
        return false;
    }

    private static void setAdPush(String name, Object value) throws Exception {
        Field field = AdPushManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(AdPushManager.getInstance(), value);
    }

    /** tryShowAd logs this once past its interval gate, whether or not an ad is loaded. */
    private static boolean adOffered() {
        return logged("AdpushAgent", "显示 adpush");
    }

    @Test
    public void startsTheSdksAndForwardsItsLifecycle() {
        assertSame(activity, ActivityHolder.getInstance().getContext());
        assertSame(activity, GooglePlayLeaderboard.activity);
        assertFalse(GooglePlayLeaderboard.isAuthenticated());
        assertTrue(Protocol.isActivityResumed);
        assertTrue(logged("JPushInterface", "onResume " + AppActivity.class.getName()));
        GooglePlayHelper.initSdk();
        // initSdk reports success to the game once Play services are checked.
        assertTrue("Play services were checked", game().contains("game <- onInitSuccess()\n"));

        controller.pause();
        assertTrue(game().contains("game <- onPause()\n"));
        assertTrue(logged("JPushInterface", "onPause " + AppActivity.class.getName()));
        controller.stop();
        assertFalse(Protocol.isActivityResumed);
        controller.destroy();
        // Destroying the activity releases the billing helper, leaving mHelper null.
        assertNull("billing released", GooglePlayHelper.mHelper);
    }

    @Test
    public void onRestartOffersTheHouseAdAgainUnlessAnAdScreenWasInFront() throws Exception {
        // firstShow false and lastShowTime 0 let the interval gate pass, so a restart should log
        // the offer.
        setAdPush("firstShow", false);
        setAdPush("lastShowTime", 0L);
        ShadowLog.clear();
        controller.pause().stop().restart().start().resume();
        assertTrue(adOffered());

        setAdPush("lastShowTime", 0L);
        ShadowLog.clear();
        // A task whose top activity is an ad screen of this package means an ad was in front, so
        // the restart offers nothing.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(activity.getPackageName(), "com.example.ads.AdScreen");
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        controller.pause().stop().restart().start().resume();
        assertFalse(adOffered());
    }

    @Test
    public void backOpensTheExitDialogWhichKeepsTheGamePaused() {
        // The back key is not consumed, yet it opens the exit dialog.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(AdPushManager.getInstance().isDialogShowing());
        game();
        activity.onRealResume();
        // While the exit dialog shows, onRealResume resumes the game and pauses it again at once,
        // so it stays paused.
        assertEquals("game <- onResume()\ngame <- onPause()\n", game());
    }

    @Test
    public void typedKeysReachTheFocusedView() {
        EditText input = new EditText(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(input);
        // The key events below go to the focused view, so the EditText must hold focus first.
        assertTrue(input.requestFocus());
        shadowOf(Looper.getMainLooper()).idle();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // A key down and key up for KEYCODE_A type exactly one "a".
        assertEquals("a", input.getText().toString());
    }

    @Test
    public void activityResultsReachTheLeaderboardAndBilling() {
        GooglePlayHelper.initSdk();
        game();
        GooglePlayHelper.addQueryProductID("coins_small");
        GooglePlayHelper.Pay("coins_small", "payload");
        ShadowActivity.IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled purchase result reaches the game as error 6 with "User canceled.".
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_CANCELED, null);
        assertTrue(game().contains("game <- onIabPurchaseError(6, \"User canceled.\")\n"));

        GooglePlayLeaderboard.showAchievements();
        game();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        // A Google account must exist before the sign-in result is delivered, and authentication
        // then reports 1.
        shadowOf(AccountManager.get(activity)).addAccount(new Account("player@example.com", "com.google"));
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        assertTrue(game().contains("game <- onAuthenticationChanged(1)\n"));
    }
}
