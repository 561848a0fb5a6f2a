/*
 * Drives the house-ad code, AdpushLoader and AdPushManager, against an AdPushServer built over a
 * temporary folder laid out as appkey/page1 with two JPEG images and a linkurl file. setUp starts
 * a Cocos2dxActivity, registers it with ActivityHolder and writes that folder. It also resets the
 * loader and manager singletons, some fields directly and some by reflection, so each test begins
 * from a fresh state. Most tests first call sync, which starts the load through onAppStart and
 * pumps the main looper until the server has recorded an acknowledgement. They then exercise
 * showing, clicking, closing and gating of the ad dialog and the exit dialog. tearDown stops the
 * server, dismisses every dialog and puts the qualifiers back to portrait.
 */
package com.seltenix.adpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.app.R;
import com.seltenix.common.core.ActivityHolder;

import adpushserver.AdPushServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** House ads against the stand-in ad-push server, with the game activity as the engine makes it. */
@RunWith(RobolectricTestRunner.class)
public class AdPushTest {
    /**
     * Written into linkurl; the loaded AdInfo's url and the data of every started view intent are
     * compared against it.
     */
    private static final String LINK = "http://ads.example/campaign";
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private Cocos2dxActivity activity;
    private AdpushLoader loader;
    private AdPushServer server;
    private String appkey;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        ActivityHolder.getInstance().init(activity); // as AppActivity.onCreate
        // The page files sit under the resource app key, so the folder names must match it for the
        // load to find them.
        appkey = activity.getString(R.string.seltenix_appkey);
        File page = new File(folder.getRoot(), appkey + "/page1");
        // 001.jpg is portrait 60x90 and 002.jpg is landscape 90x60, so a bitmap width of 60 or 90
        // tells which one was loaded.
        image(new File(page, "img/001.jpg"), 60, 90);
        image(new File(page, "img/002.jpg"), 90, 60);
        Files.write(new File(page, "linkurl").toPath(), LINK.getBytes());
        // Created only after the page files exist, over the same root folder.
        server = new AdPushServer(folder.getRoot());
        // the singletons outlive a test: each test starts from a fresh app's state
        loader = AdpushLoader.getInstance();
        // sync waits for canDownload to be true again, so it must start true or the first wait
        // would end at once.
        loader.canDownload = true;
        loader.adpushUrl = null;
        loader.pageId = null;
        // anAppkeyTheServerRefuses expects channelRetryCount to reach exactly 5, which holds only
        // if it starts at zero here.
        loader.channelRetryCount = loader.htmlFailCount = loader.pageRetryCount = 0;
        set("firstShow", true);
        set("paused", false);
        set("lastShowTime", 0L);
        // The remove-ads test installs its own close check, so it is cleared here to keep it from
        // reaching later tests.
        AdPushManager.getInstance().setCloseCheck(null);
    }

    @After
    public void tearDown() {
        server.stop();
        AdPushManager.getInstance().dismissAll();
        // A test that switches to "land" would otherwise leave every later test in landscape.
        RuntimeEnvironment.setQualifiers("port");
    }

    @Test
    public void syncCachesTheImageOfTheOrientationAndSyncsAgainWhenTheSurfaceTurns() {
        // In portrait only the vertical image is cached: a width of 60 from 001.jpg and no
        // horizontal bitmap.
        sync(1);
        AdInfo info = loader.getAdpushData();
        assertEquals("page1", info.getName());
        assertEquals(LINK, info.getUrl());
        assertEquals(60, info.getBitmap().getWidth());
        assertNull(info.getHorizontalBitmap());
        assertEquals("page1", Cocos2dxHelper.getStringForKey("pageid", null));

        RuntimeEnvironment.setQualifiers("land");
        Cocos2dxGLSurfaceView view = Cocos2dxGLSurfaceView.getInstance();
        // Swapping the surface's width and height models the screen turning. sync(2) then waits
        // for a second acknowledgement, after which the horizontal bitmap has width 90 from
        // 002.jpg.
        view.layout(0, 0, view.getHeight(), view.getWidth());
        sync(2);
        assertEquals(90, loader.getAdpushData().getHorizontalBitmap().getWidth());
    }

    @Test
    public void theAdPausesTheGameWhileItShowsAndIsLaidOutAgainAfterUnlock() {
        sync(1);
        // The game's "game <- ..." lines go to System.out, so capturing it during tryShowAd shows
        // the pause sent to the game.
        String out = capture(() -> assertTrue(AdPushManager.getInstance().tryShowAd()));
        AdDialog dialog = AdPushManager.adPushDialog;
        assertTrue(dialog.isShowing());
        assertTrue(AdPushManager.getInstance().isDialogShowing());
        assertTrue(out, out.contains("game <- onPause()"));
        ImageView image = dialog.findViewById(R.id.imageview);
        float density = activity.getResources().getDisplayMetrics().density;
        // The shown bitmap is scaled by screen density, so at density 1.5 the 60-pixel image
        // becomes round(90.0) = 90.
        assertEquals(Math.round(60 * density), ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals("Open", ((TextView) dialog.findViewById(R.id.openBtn)).getText().toString());

        int width = image.getLayoutParams().width;
        // A width of 1 acts as a marker: the user-present broadcast must restore the original
        // width, which shows the dialog was laid out again.
        image.getLayoutParams().width = 1;
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertEquals(width, image.getLayoutParams().width);
        // Once ScreenListener is unregistered, the same broadcast leaves the marker at 1, which
        // ties the restore to that listener.
        ScreenListener.unregister(activity);
        image.getLayoutParams().width = 1;
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertEquals(1, image.getLayoutParams().width);

        out = capture(() -> dialog.findViewById(R.id.closeBtn).performClick());
        assertFalse(dialog.isShowing());
        assertFalse(AdPushManager.getInstance().isDialogShowing());
        assertTrue(out, out.contains("game <- onResume()"));
    }

    @Test
    public void clicksOpenTheLinkAndCloseTheDialogsUntilTheActivityResumes() throws Exception {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Without an activity resolving ACTION_VIEW for LINK, the open click would have no browser
        // to start and no started activity to record.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)), browser);
        sync(1);
        AdPushManager.getInstance().tryShowAd();
        AdDialog dialog = AdPushManager.adPushDialog;
        dialog.findViewById(R.id.openBtn).performClick();
        idle();
        assertEquals(LINK, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        AdPushManager.getInstance().showExitDialog();
        Dialog exit = ShadowDialog.getLatestDialog();
        // The exit dialog's image opens the same link and closes the dialog.
        exit.findViewById(R.id.imageview).performClick();
        idle();
        assertEquals(LINK, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertFalse(exit.isShowing());

        set("lastShowTime", 0L);
        // lastShowTime was zeroed just before this call, so the false comes from the pause set by
        // opening the link. onResume clears that pause and the next call shows.
        assertFalse("paused while the browser is up", AdPushManager.getInstance().tryShowAd());
        AdPushManager.getInstance().onResume();
        set("lastShowTime", 0L);
        assertTrue(AdPushManager.getInstance().tryShowAd());
    }

    @Test
    public void backShowsTheExitDialogWithTheAdAndItsButtonsCancelOrQuit() {
        sync(1);
        AdPushManager.getInstance().showExitDialog();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(activity.getString(R.string.exitapp_dialog_title), text(exit, R.id.dialogMessage));
        // button1 is Quit and button2 is Cancel; Cancel only dismisses, while Quit finishes the
        // activity.
        assertEquals("Quit", text(exit, R.id.button1));
        assertEquals("Cancel", text(exit, R.id.button2));
        assertEquals(View.VISIBLE, exit.findViewById(R.id.bodyLayout).getVisibility());
        assertNotNull(((ImageView) exit.findViewById(R.id.imageview)).getDrawable());

        exit.findViewById(R.id.button2).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        AdPushManager.getInstance().showExitDialog();
        assertTrue(AdPushManager.getInstance().isDialogShowing());
        AdPushManager.getInstance().dismissAll();
        assertFalse(AdPushManager.getInstance().isDialogShowing());

        AdPushManager.getInstance().showExitDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRemoveAdsRecordThatDoesNotMatchStillShowsTheAdAndTheAdTimeGateKeepsItAway() throws Exception {
        sync(1);
        // A purchase flag paired with a checksum the manager does not accept counts as no
        // purchase, so the ad still shows.
        prefs().edit().putBoolean("HasBuyCloseAd", true).putString("HasBuyCloseAdChecknum", "0123").commit();
        assertFalse("a checksum that does not match is no purchase", AdPushManager.getInstance().checkBoughtCloseAd());
        assertTrue(AdPushManager.getInstance().tryShowAd());
        assertTrue(AdPushManager.adPushDialog.isShowing());
        AdPushManager.getInstance().dismissAll();

        prefs().edit().clear().commit();
        set("firstShow", true);
        // With preferences cleared and firstShow reset, only a close check returning false keeps
        // tryShowAd from showing, and no dialog is ever created.
        AdPushManager.getInstance().setCloseCheck(() -> false);
        assertFalse(AdPushManager.getInstance().tryShowAd());
        assertNull(AdPushManager.adPushDialog);
    }

    @Test
    public void withTheServerDownNothingShowsAndTheNextChannelIsTriedFiveSecondsLater() throws Exception {
        server.stop();
        AdPushManager.getInstance().onAppStart(activity);
        // With the server stopped, the load ends with message 2 queued on the loader's handler and
        // nothing loaded.
        waitFor(() -> loader.handler.hasMessages(2));
        assertNull(loader.getAdpushData());
        assertFalse(AdPushManager.getInstance().tryShowAd());

        server = new AdPushServer(folder.getRoot());
        // Five seconds of looper time runs the queued retry, which now reaches the new server, so
        // sync(1) sees the first acknowledgement.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        sync(1);
        assertEquals(LINK, loader.getAdpushData().getUrl());
    }

    @Test
    public void anAppkeyTheServerRefusesIsAskedFiveTimesThenANewChannelIsAsked() throws Exception {
        assertTrue(new File(folder.getRoot(), appkey + "/page1/linkurl").delete());
        for (File f : new File(folder.getRoot(), appkey + "/page1/img").listFiles()) f.delete();
        Files.delete(new File(folder.getRoot(), appkey + "/page1/img").toPath());
        // The whole page1 tree is removed, leaving the server nothing to serve for this app key.
        Files.delete(new File(folder.getRoot(), appkey + "/page1").toPath());
        AdPushManager.getInstance().onAppStart(activity);
        // Each round waits for message 3 or message 2. While 3 comes, the saved adpushurl stays
        // set and five seconds are run for the next try. Message 2 ends the loop early.
        for (int i = 0; i < 5; i++) {
            waitFor(() -> loader.handler.hasMessages(3) || loader.handler.hasMessages(2));
            if (loader.handler.hasMessages(2)) break;
            assertNotNull(Cocos2dxHelper.getStringForKey("adpushurl", null));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        // After five refused tries the counter stands at 5, the saved url is dropped, nothing is
        // loaded and nothing was acknowledged.
        assertEquals(5, loader.channelRetryCount);
        assertNull(Cocos2dxHelper.getStringForKey("adpushurl", null));
        assertNull(loader.getAdpushData());
        assertTrue(server.acknowledged().isEmpty());
    }

    @Test
    public void withinTheIntervalAfterAShowNoAdShows() throws Exception {
        sync(1);
        assertTrue(AdPushManager.getInstance().tryShowAd());
        AdPushManager.getInstance().dismissAll();
        // Right after a show the interval gate refuses. Moving lastShowTime back by
        // adpush_interval_time milliseconds reopens it.
        assertFalse(AdPushManager.getInstance().tryShowAd());
        set("lastShowTime", System.currentTimeMillis() - Long.parseLong(activity.getString(R.string.adpush_interval_time)));
        assertTrue(AdPushManager.getInstance().tryShowAd());
    }

    /** Runs the load as AppActivity starts it, until the server got the n-th acknowledgement. */
    private void sync(int n) {
        AdPushManager.getInstance().onAppStart(activity);
        // n counts acknowledgements over the whole test, so sync(2) after sync(1) waits for a
        // second load. canDownload must also be true, which marks the load as finished.
        waitFor(() -> server.acknowledged().size() >= n && loader.canDownload);
        // The list is zero-based, so the n-th acknowledgement is at index n - 1; sync(1) reads
        // index 0.
        assertEquals(appkey + "/page1", server.acknowledged().get(n - 1));
    }

    private static void waitFor(BooleanSupplier done) {
        // The deadline is 10,000 ms of wall-clock time. Each poll runs the main looper's pending
        // tasks and then sleeps 10 ms of real time.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt while waiting fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String capture(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush makes every println land in bytes at once. The finally block restores
        // System.out even when the action throws an assertion.
        System.setOut(new PrintStream(bytes, true));
        try {
            action.run();
            // Idling inside the capture also collects the output of tasks the action posted.
            idle();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private android.content.SharedPreferences prefs() {
        // The test reads and writes the remove-ads keys in this preferences file.
        return activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
    }

    /**
     * Writes a private field of the AdPushManager singleton; a renamed field makes
     * getDeclaredField throw NoSuchFieldException.
     */
    private static void set(String name, Object value) throws Exception {
        Field field = AdPushManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(AdPushManager.getInstance(), value);
    }

    private static void image(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        // Only the size matters, so the image is left with its default all-zero pixels.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }
}
