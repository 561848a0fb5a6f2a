/*
 * Drives the analytics controller's static calls and checks how each call is forwarded to several
 * trackers. Each tracker's calls appear as log messages under its own tag. Game callbacks are read
 * from System.out, captured only while a given runnable runs. A game activity is built and set up
 * before each test. Expected lists are order-sensitive, so they also pin the order in which calls
 * reach each tracker.
 */
package com.umeng.analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.reyun.inter.tracking.sdk.pFQgwZxwI0TYZiVf;
import com.seltenix.common.exit.AppExitManager;
import com.umeng.onlineconfig.OnlineConfigAgent;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UMMobclickControllerTest {

    @Before
    public void startGame() {
        Robolectric.buildActivity(Cocos2dxActivity.class).setup();
    }

    /**
     * Messages come back in logging order, so list comparisons check order as well as content.
     */
    private static List<String> calls(String tag) {
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            calls.add(item.msg);
        }
        return calls;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * System.out is restored in finally, so a failing runnable cannot leave later tests printing
     * into a dead buffer.
     */
    private static String gameOutput(Runnable run) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    @Test
    public void everyCallReachesEachTracker() {
        UMMobclickController.Init();
        UMMobclickController.Resume();
        UMMobclickController.beginLogPageView("shop");
        UMMobclickController.event("buy", "sword");
        // An empty label: MobclickAgent and TCAgent log the event without a label, while Kochava
        // and Tapjoy keep an empty field.
        UMMobclickController.event("tap", "");
        UMMobclickController.onEventValue("coin", 50);
        UMMobclickController.beginEvent("level");
        UMMobclickController.endEvent("level");
        UMMobclickController.beginEventWithLabel("boss", "easy");
        UMMobclickController.endEventWithLabel("boss", "easy");
        UMMobclickController.endLogPageView("shop");
        UMMobclickController.Pause();
        UMMobclickController.setDebugMode(true);

        // Init first sets a 30000 ms session; the value event also carries a {coin=50} map; debug
        // mode is forwarded here and to OnlineConfigAgent only.
        assertEquals(Arrays.asList("setSessionContinueMillis(30000)", "onResume", "onPageStart(shop)",
                "onEvent(buy, sword)", "onEvent(tap)", "onEventValue(coin, {coin=50}, 50)", "onEventBegin(level)",
                "onEventEnd(level)", "onEventBegin(boss, easy)", "onEventEnd(boss, easy)", "onPageEnd(shop)",
                "onPause", "setDebugMode(true)"), calls("MobclickAgent"));
        // The value event becomes a plain event with duration 50, and unlabelled begin/end become
        // events named beginEvent_level and endEvent_level.
        assertEquals(Arrays.asList("init(td-app-key, play)", "onResume", "onPageStart(shop)", "onEvent(buy, sword)",
                "onEvent(tap)", "onEvent(coin, duration:50, {coin=50})", "onEvent(beginEvent_level)",
                "onEvent(endEvent_level)", "onEvent(boss, easy)", "onEvent(boss, easy)", "onPageEnd(shop)",
                "onPause"), calls("TCAgent"));
        // Only Init and events reach Kochava: no pages, pause, resume or labelled begin/end; begin
        // and end each send the name as their value.
        assertEquals(Arrays.asList("configure(kochava-app-guid, log level 3)", "event(buy, sword)", "event(tap, )",
                "event(coin, 50)", "event(level, level)", "event(level, level)"), calls("Kochava"));
        // The register argument is whatever that call returns at test time, so no fixed value is
        // compared.
        assertEquals(Arrays.asList("init(reyun-app-id, play)", "register(" + pFQgwZxwI0TYZiVf.yGzIVzVlkGgzn() + ")",
                "event(shop)", "event(buy)", "event(tap)", "event(coin, {coin=50})", "event(level)", "event(level)",
                "event(boss)", "event(boss)", "event(shop)"), calls("ReYun"));
        assertEquals(Arrays.asList("connect(tenjin-api-key, opt out [timezone])"), calls("TenjinSDK"));
        // Every event is filed under category "game"; the value event adds a fifth field holding
        // 50.
        assertEquals(Arrays.asList("trackEvent(game, shop, , )", "trackEvent(game, buy, sword, )",
                "trackEvent(game, tap, , )", "trackEvent(game, coin, , , 50)", "trackEvent(game, level, , )",
                "trackEvent(game, level, , )", "trackEvent(game, boss, easy, )", "trackEvent(game, boss, easy, )",
                "trackEvent(game, shop, , )"), calls("Tapjoy"));
        assertEquals(Arrays.asList("setDebugMode(true)"), calls("OnlineConfigAgent"));
    }

    @Test
    public void onlineConfigValuesReachTheGameAndItsCallers() throws Exception {
        // Before any config update, an unknown key yields an empty string.
        assertEquals("", UMMobclickController.getConfigParams("ad_order"));
        File params = File.createTempFile("online", ".json");
        params.deleteOnExit();
        Files.write(params.toPath(), "{\"ad_order\":\"Admob\"}".getBytes(StandardCharsets.UTF_8));
        // Points the agent at the local JSON file; cleared in finally so no other test reads it.
        System.setProperty(OnlineConfigAgent.FILE_PROPERTY, params.getPath());
        try {
            String game = gameOutput(new Runnable() {
                @Override
                public void run() {
                    UMMobclickController.Init();
                    UMMobclickController.updateOnlineConfig();
                }
            });
            // The update is reported to the game exactly once.
            assertEquals("game <- onUpdateOnlineConfig()\n", game);
        } finally {
            System.clearProperty(OnlineConfigAgent.FILE_PROPERTY);
        }
        assertEquals("Admob", UMMobclickController.getConfigParams("ad_order"));
        // Keys missing from the file still yield "" after the update.
        assertEquals("", UMMobclickController.getConfigParams("banner_order"));
    }

    @Test
    public void exitDialogStepsAndTheExitReachAnalyticsAndTheGame() {
        String game = gameOutput(new Runnable() {
            @Override
            public void run() {
                UMMobclickController.Init();
                ApplicationInfo.showExitDialog();
                // The dialog is shown on the main thread, so the looper is idled before the latest
                // dialog is read.
                idle();
                // The negative button cancels the exit; the positive one below confirms it.
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
                idle();
                ApplicationInfo.showExitDialog();
                idle();
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle();
            }
        });
        assertEquals("game <- App_showDialog()\ngame <- App_cancelExit()\ngame <- App_showDialog()\n"
                + "game <- App_confirmExit()\n", game);
        // Each dialog step is also sent as an event, and confirming ends with onKillProcess.
        assertEquals(Arrays.asList("setSessionContinueMillis(30000)", "onEvent(App_showDialog)",
                "onEvent(App_cancelExit)", "onEvent(App_showDialog)", "onEvent(App_confirmExit)", "onKillProcess"),
                calls("MobclickAgent"));
    }
}
