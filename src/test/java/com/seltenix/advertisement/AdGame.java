package com.seltenix.advertisement;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seltenix.advertisement.network.BaseAd;
import com.seltenix.common.core.ActivityHolder;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.robolectric.Robolectric;

/**
 * The game's side of the ad tests: starts the engine activity and the ads the way the game
 * activity and the native game do, and keeps what the game hears (the "game <- ..." lines).
 */
final class AdGame {
    /** What the game heard while the ad networks started for the first time in this sandbox. */
    static String firstStart;
    /** The networks switched on when Protocol set itself up, before the game set any weight. */
    static Set<String> firstEnabled;

    private final ByteArrayOutputStream heard = new ByteArrayOutputStream();
    private final PrintStream console = System.out;
    Cocos2dxActivity activity;

    /** Starts the activity, forwards its lifecycle to Protocol and asks every ad kind to init. */
    AdGame start() {
        System.setOut(new PrintStream(heard, true));
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        ActivityHolder.getInstance().init(activity);
        Protocol.onCreate();
        if (firstStart == null) {
            firstEnabled = new TreeSet<String>();
            for (BaseAd network : Protocol.adManagers.values()) {
                if (network.isEnabled()) firstEnabled.add(network.getAdType());
            }
        }
        Protocol.onStart();
        Protocol.onResume();
        FullscreenAd.Init();
        VideoAd.Init();
        BannerAd.Init();
        OfferwallAd.initOfferwall();
        Protocol.EnableAdViewWeight(false, 0);
        for (String name : Protocol.adManagers.keySet()) {
            Protocol.SetAdViewWeight(name, 1);
        }
        idle(1);
        if (firstStart == null) {
            firstStart = heard();
        }
        // Each test switches on the networks it needs, on a clock that starts anew.
        Protocol.ClearAllAdViewWeight();
        FullscreenAd.lastShowTime = 0;
        idle(0);
        return this;
    }

    void stop() {
        System.setOut(console);
        console.print(heard);
    }

    /** Runs the main looper for the given game time. */
    void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    String heard() {
        return heard.toString();
    }

    /** Forgets what was heard so far. */
    void clear() {
        heard.reset();
    }

    int count(String line) {
        int n = 0;
        for (int i = heard().indexOf(line); i >= 0; i = heard().indexOf(line, i + 1)) {
            n++;
        }
        return n;
    }
}
