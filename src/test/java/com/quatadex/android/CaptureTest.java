/*
 * Exercises the reporting half of the feedback SDK. Each test registers two apps on a local
 * FeedbackServer, clears the static ScreenshotController instance, signs in through startSdk, and
 * then drives the report dialog that opens when the SDK's notification is tapped. The tests cover
 * the dialog closing on its own, the update splash for one app, drawing on the screenshot overlay,
 * filling in the popup and checking the JSON report the server stored, reading a GL frame, and
 * rejecting an empty subject. Screen supplies the shared activity and controller, along with
 * polling and click helpers.
 */
package com.quatadex.android;

import static com.quatadex.android.Screen.await;
import static com.quatadex.android.Screen.click;
import static com.quatadex.android.Screen.overlay;
import static com.quatadex.android.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.quatadex.android.AppResources.ViewIds;
import com.quatadex.android.dialog.ScreenshotController;
import com.quatadex.android.dialog.SplashDialog;
import com.quatadex.android.sdk.SdkClient;
import com.quatadex.android.support.ReportDialog;
import com.quatadex.server.FeedbackServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Part 2 of the feedback SDK: from the SDK's notification to the report dialog, the screenshot
 * with the feedback popup over it, and the report the server receives.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own server with
     * an empty reports list.
     */
    private final FeedbackServer server = new FeedbackServer();
    private SdkClient client;

    @Before
    public void startServer() throws Exception {
        server.addApp("market-key");
        // Only the second app carries an update entry. notSupportedShowsTheUpdateSplashInstead
        // relies on it to get the splash and its store link.
        server.addApp("old-key").update(5, "http://store.example/game", "New levels");
        server.start();
        // ScreenshotController keeps a static instance that outlives a test in the same JVM.
        // Setting it to null through reflection makes each test build a fresh one.
        Field instance = ScreenshotController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the SDK for a market user over a screen with one button. */
    private void startSdk(String apiKey) throws Exception {
        // Screen.builder creates the activity, and Screen.start builds the client before resuming
        // it, which is the order a host's onCreate would follow.
        client = Screen.start(Screen.builder(apiKey).setEnvironment(SdkTypes.Environment.MARKET)
                .setAnonymous(false).setUserIdentifier("zoe@test.example").setCustomTag("beta"));
        Button content = new Button(Screen.activity);
        content.setId(android.R.id.button1);
        Screen.activity.setContentView(content);
        // The test waits until the SDK both reports and holds a non-empty session token.
        // Screen.await polls up to 500 times with 20 ms sleeps, roughly ten seconds.
        await(() -> client.isReporting() && SdkConfig.instance.getSession().getSettings().getToken().length() > 0);
    }

    private static void tapNotification() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the content intent of the first posted notification stands in for a user tapping
        // it. The wait that follows returns once a ReportDialog has been put on screen.
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        await(() -> overlay(ReportDialog.class) != null);
    }

    /** Taps the SDK's notification and answers the report dialog. */
    private void answerReportDialog(int button) throws Exception {
        tapNotification();
        click(overlay(ReportDialog.class), button);
    }

    private static void touch(View view, int action, float x, float y) {
        // Both event times are the current uptime and metaState is 0. Only the action and the
        // position vary.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void unansweredReportDialogClosesItself() throws Exception {
        startSdk("market-key");
        tapNotification();
        // Ten seconds of looper time pass with no answer, and the test expects the dialog and the
        // overlay view to be gone afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(overlay(ReportDialog.class));
        assertNull(Screen.activity.findViewById(ViewIds.overlay_view));
    }

    @Test
    public void notSupportedShowsTheUpdateSplashInstead() throws Exception {
        startSdk("old-key");
        // For the app with an update entry, the same button leads to the splash instead of the
        // screenshot overlay, which is why overlay_view stays absent.
        answerReportDialog(ViewIds.secondButton);
        SplashDialog splash = overlay(SplashDialog.class);
        assertNull(Screen.activity.findViewById(ViewIds.overlay_view));
        assertEquals(View.VISIBLE, splash.findViewById(ViewIds.messageButton).getVisibility());
        click(splash, ViewIds.okButton);
        // Pressing OK must start an activity whose data is the update URL registered in
        // startServer.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://store.example/game", update.getDataString());
    }

    @Test
    public void annotatedFeedbackReachesTheServer() throws Exception {
        startSdk("market-key");
        startSdk("market-key"); // a recreated activity builds the client again
        int[] button = new int[2];
        // getLocationOnScreen fills in [x, y]. Offsetting by 5 pixels puts the logged ACTION_UP
        // inside the button, which produces the click breadcrumb asserted further down.
        Screen.activity.findViewById(android.R.id.button1).getLocationOnScreen(button);
        client.logClick(Screen.activity, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, button[0] + 5, button[1] + 5, 0));
        client.addCustomProperty("level", "3");
        answerReportDialog(ViewIds.secondButton);
        assertNull("one tap, one dialog", overlay(ReportDialog.class));
        View overlayView = Screen.activity.findViewById(ViewIds.overlay_view);
        // A down followed by a move draws one stroke on the overlay. The shadow canvas therefore
        // records exactly one path paint when the overlay draws into a 200x200 bitmap.
        touch(overlayView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(overlayView, MotionEvent.ACTION_MOVE, 100, 120);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        overlayView.draw(canvas);
        assertEquals(1, shadowOf(canvas).getPathPaintHistoryCount());

        // The second tab opens the popup whose content view holds the subject, message and contact
        // fields. The third tab sends the report, and the wait returns once the overlay has been
        // removed.
        click(Screen.activity.getWindow().getDecorView(), ViewIds.second_tab_button);
        View fields = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        type(fields, ViewIds.subject_edit, "Crash on level 3");
        type(fields, ViewIds.message_edit, "The game froze");
        type(fields, ViewIds.contact_edit, "zoe@test.example");
        click(Screen.activity.getWindow().getDecorView(), ViewIds.third_tab_button);
        await(() -> Screen.activity.findViewById(ViewIds.overlay_view) == null);

        // The stored report is expected to hold two upload URLs and three messages: the issue at
        // index 0, a CONDITION message at index 1, and the custom tag at index 2.
        JSONObject sent = server.reports.get(0);
        assertEquals(2, sent.getJSONArray("upload_urls").length());
        JSONObject issue = sent.getJSONArray("messages").getJSONObject(0);
        assertEquals("ISSUE", issue.getString("group"));
        JSONObject data = issue.getJSONObject("data");
        assertEquals("Crash on level 3", data.getString("title"));
        assertEquals("zoe@test.example", data.getString("contact"));
        assertTrue(data.has("issue_id"));
        String breadcrumbs = data.getJSONObject("debug_info").getString("breadcrumbs");
        assertTrue(breadcrumbs, breadcrumbs.contains("View(button1) of type android.widget.Button received a click event"));
        assertTrue(breadcrumbs, breadcrumbs.contains("android.app.Activity was started"));
        // The property added with addCustomProperty is serialized as a JSON string inside
        // debug_info, not as a nested object.
        assertEquals("{\"level\":\"3\"}", data.getJSONObject("debug_info").getString("custom_properties"));
        assertEquals("CONDITION", sent.getJSONArray("messages").getJSONObject(1).getString("group"));
        assertEquals("beta", sent.getJSONArray("messages").getJSONObject(2).getJSONObject("data").getString("tag"));
        // The contact typed into the popup is also expected to be saved in the QuataDexFeedback
        // preferences. The empty default makes a missing value fail the equality check.
        assertEquals("zoe@test.example", RuntimeEnvironment.getApplication()
                .getSharedPreferences("QuataDexFeedback", Context.MODE_PRIVATE).getString("Contact", ""));
    }

    /** An OpenGL view whose GL thread is played by the test: its frame is all red. */
    static class FakeGlView extends GLSurfaceView {
        /**
         * This flag is set by the proxy below when glReadPixels is called, and
         * openGlFrameIsReadIntoTheScreenshot asserts on it.
         */
        boolean frameRead;

        FakeGlView(Context context) {
            super(context);
        }

        @Override
        public void setGLWrapper(GLWrapper wrapper) {
            // A dynamic proxy implements GL10 and returns null from every method. Only
            // glReadPixels does any work: args[6] is its pixel buffer, and every remaining int in
            // it is overwritten with the one constant.
            wrapper.wrap((GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("glReadPixels")) {
                            frameRead = true;
                            IntBuffer pixels = (IntBuffer) args[6];
                            while (pixels.hasRemaining()) pixels.put(0xFF0000FF);
                        }
                        return null;
                    }));
        }

        @Override
        public void queueEvent(Runnable r) {
            // Each queued event runs on its own new thread rather than on a GL thread, which lets
            // the SDK's frame read actually execute.
            new Thread(r).start();
        }

        @Override
        public int getRenderMode() {
            // The view always reports continuous rendering, and setRenderMode and requestRender
            // ignore their calls, so whatever the SDK does to the render mode leaves no trace.
            return RENDERMODE_CONTINUOUSLY;
        }

        @Override
        public void setRenderMode(int renderMode) {
        }

        @Override
        public void requestRender() {
        }
    }

    @Test
    public void openGlFrameIsReadIntoTheScreenshot() throws Exception {
        startSdk("market-key");
        FakeGlView game = new FakeGlView(Screen.activity);
        Screen.activity.setContentView(game);
        // Pausing and resuming the activity makes its lifecycle callbacks run while the GL view is
        // the content.
        Screen.controller.pause().resume();
        answerReportDialog(ViewIds.secondButton);
        // The test expects the frame to be read while the GL view is hidden. The first button then
        // closes the overlay and shows the view again.
        assertTrue(game.frameRead);
        assertEquals(View.GONE, game.getVisibility());
        answerReportDialog(ViewIds.firstButton);
        assertNull(Screen.activity.findViewById(ViewIds.overlay_view));
        assertEquals(View.VISIBLE, game.getVisibility());
    }

    @Test
    public void missingSubjectTurnsItsHintRed() throws Exception {
        startSdk("market-key");
        answerReportDialog(ViewIds.secondButton);
        // Sending with an empty subject leaves the popup open, turns the subject hint red, and
        // never reaches the server.
        click(Screen.activity.getWindow().getDecorView(), ViewIds.third_tab_button);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(android.graphics.Color.RED,
                ((android.widget.EditText) popup.getContentView().findViewById(ViewIds.subject_edit)).getCurrentHintTextColor());
        assertTrue(server.reports.isEmpty());
    }
}
