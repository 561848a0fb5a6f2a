/*
 * Drives the social share controller as the game does: set content, open the share board, tap an
 * item, and answer the platform screen that opens. Each test starts from a set-up activity passed
 * to initSocialSDK with a chosen platform list. shareTo captures game output while opening and
 * tapping, then returns the started intent or null. answer delivers a result to that intent
 * through the activity, also under capture. Results are read from the accumulated game output,
 * toasts, MobclickAgent log lines and stored preferences.
 */
package com.umeng.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.facebook.share.widget.ShareDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.cocos2dx.lib.Cocos2dxActivity;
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
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UMSocialControllerTest {
    /**
     * Item positions on the share board; they match the order asserted in the first test.
     */
    private static final int SINA = 0, FACEBOOK = 1, TWITTER = 2;
    private Cocos2dxActivity activity;
    /**
     * Never reset within a test, so each assertion compares the whole output history of that test.
     */
    private final ByteArrayOutputStream game = new ByteArrayOutputStream();

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        // as AppActivity does
        UMSocialController.initSocialSDK(activity);
        // SMS is selected here, yet the board asserted below lists only four items without it.
        UMSocialController.selectPlatforms(new SHARE_MEDIA[] {SHARE_MEDIA.FACEBOOK, SHARE_MEDIA.TWITTER,
                SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SINA});
        idle();
    }

    private static void idle() {
        // Runs tasks due within the next 100 ms as well as pending ones, so short delayed posts
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens the board as the game does and taps the given item; returns what the board started. */
    private Intent shareTo(int item) {
        PrintStream out = System.out;
        System.setOut(new PrintStream(game, true));
        try {
            UMSocialController.setShareContent("Beat my score");
            UMSocialController.openShare();
            idle();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            idle();
        } finally {
            System.setOut(out);
        }
        // Null when tapping started nothing, as when the network is down.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        return next == null ? null : next.intent;
    }

    private void answer(Intent request, int resultCode, Intent data) {
        PrintStream out = System.out;
        System.setOut(new PrintStream(game, true));
        try {
            // Delivers the result to the activity as Android would for the request that started
            // this intent.
            shadowOf(activity).receiveResult(request, resultCode, data);
            idle();
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void theBoardSharesToThePlatformAndTellsTheGame() {
        Intent share = shareTo(SINA);
        assertArrayEquals(new CharSequence[] {"SINA", "FACEBOOK", "TWITTER", "EMAIL"},
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        assertEquals(UMShareAPI.ACTION_SHARE, share.getAction());
        assertEquals("SINA", share.getStringExtra(UMShareAPI.EXTRA_PLATFORM));
        assertEquals("Beat my score", share.getStringExtra(Intent.EXTRA_TEXT));
        answer(share, Activity.RESULT_OK, null);
        // The board opening is reported first; a successful share reports code 200 with an empty
        // message.
        assertEquals("game <- OnShareOpen()\ngame <- OnShareComplete(\"SINA\", 200, \"\")\n", game.toString());
    }

    @Test
    public void noNetworkOnlyShowsAToast() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the controller treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(shareTo(SINA));
        assertEquals("Your network is not connected, please check your network configuration.",
                ShadowToast.getTextOfLatestToast());
        // OnShareOpen is still reported, but no share completes.
        assertEquals("game <- OnShareOpen()\n", game.toString());
    }

    @Test
    public void aCancelledOrFailedShareToastsAndTellsTheGame() {
        answer(shareTo(SINA), Activity.RESULT_CANCELED, null);
        // RESULT_CANCELED reports code 400; RESULT_FIRST_USER (1) is a failure with code 500 and
        // the result number in the message.
        assertEquals("SINA share cancelled", ShadowToast.getTextOfLatestToast());
        answer(shareTo(SINA), Activity.RESULT_FIRST_USER, null);
        assertEquals("SINA share failed, result 1", ShadowToast.getTextOfLatestToast());
        assertEquals("game <- OnShareOpen()\ngame <- OnShareComplete(\"SINA\", 400, \"\")\n"
                + "game <- OnShareOpen()\ngame <- OnShareComplete(\"SINA\", 500, "
                + "\"java.lang.Throwable: share failed, result 1\")\n", game.toString());
    }

    @Test
    public void facebookSharesTheLinkOrThePhotoThroughItsDialog() throws Exception {
        Intent link = shareTo(FACEBOOK);
        assertEquals(ShareDialog.ACTION_SHARE, link.getAction());
        assertEquals("Beat my score", link.getStringExtra(Intent.EXTRA_TEXT));
        // The link share carries the text and the controller's TARGET_URL as the intent data.
        assertEquals(Uri.parse(UMSocialController.TARGET_URL), link.getData());
        answer(link, Activity.RESULT_OK, new Intent().putExtra("post_id", "1"));

        File png = new File(activity.getCacheDir(), "score.png");
        try (FileOutputStream os = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // With an image path set, the Facebook share switches to a photo share carrying one photo.
        UMSocialController.setShareImageName(png.getPath());
        Intent photo = shareTo(FACEBOOK);
        assertEquals(1, photo.getIntExtra("photos", 0));
        answer(photo, Activity.RESULT_CANCELED, null);

        String out = game.toString();
        // The success message is a Sharer result whose default text ends in an identity hash, so
        // only the prefix is checked; Facebook is named in lower case.
        assertTrue(out, out.startsWith("game <- OnShareOpen()\ngame <- OnShareComplete(\"facebook\", 200, \"com.facebook.share.Sharer$Result@"));
        assertTrue(out, out.endsWith("game <- OnShareOpen()\ngame <- OnShareComplete(\"facebook\", 400, \"\")\n"));
        StringBuilder events = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            events.append(item.msg).append(' ');
        }
        // Each Facebook share start and its outcome are logged as analytics events.
        assertEquals("onEvent(FacebookShare_Start) onEvent(FacebookShare_Success) "
                + "onEvent(FacebookShare_Start) onEvent(FacebookShare_Cancel) ", events.toString());
        // Cleared so the image path set here does not turn later Facebook shares into photo
        // shares.
        UMSocialController.setShareImageName("");
        idle();
    }

    @Test
    public void twitterAsksForAuthorisationOnlyBeforeTheFirstShare() {
        Intent auth = shareTo(TWITTER);
        assertEquals(UMShareAPI.ACTION_AUTH, auth.getAction());
        answer(auth, Activity.RESULT_OK, null);
        assertEquals("Authorize succeed", ShadowToast.getTextOfLatestToast());
        // A successful authorisation is stored as isAuthorize, and the share screen opens straight
        // after it without another tap.
        assertTrue(SharedUtil.getSp().getBoolean("isAuthorize", false));
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("TWITTER", share.getStringExtra(UMShareAPI.EXTRA_PLATFORM));
        answer(share, Activity.RESULT_OK, null);

        Intent again = shareTo(TWITTER);
        // With isAuthorize stored, a second Twitter share goes straight to the share screen.
        assertEquals(UMShareAPI.ACTION_SHARE, again.getAction());
        assertTrue(game.toString().contains("game <- OnShareComplete(\"TWITTER\", 200, \"\")"));
    }

    @Test
    public void theHelpersTheGameCalls() {
        assertEquals("Game", UMSocialController.getAppTitle());
        assertEquals("Game", UMSocialController.getAppName());
        assertEquals("Game", UMSocialController.getInfoByKey("app_name"));
        // An unknown key gives an empty string.
        assertEquals("", UMSocialController.getInfoByKey("no_such_key"));
        assertTrue(UMSocialController.isNetworkAvailable(activity));
        // The SIM state Robolectric reports by default counts as a SIM being present.
        assertTrue(UMSocialController.hasSimCard(activity));
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(UMSocialController.hasSimCard(activity));
        UMSocialController.cleanup();
        idle();
        // After cleanup and an idle, the static mActivity field no longer holds the activity.
        assertNull(UMSocialController.mActivity);
    }
}
