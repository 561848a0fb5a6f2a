package com.quatadex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerImpl;
import android.widget.TextView;

import com.quatadex.android.sdk.ClientBuilder;
import com.quatadex.android.sdk.SdkClient;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Test side: starts an activity and the SDK in it, waits for the SDK's background work, and finds
 * the overlays the SDK put on the screen.
 */
final class Screen {
    static Activity activity;
    static ActivityController<Activity> controller;

    /** A builder in a created activity, as the host's onCreate would make it. */
    static ClientBuilder builder(String apiKey) {
        controller = Robolectric.buildActivity(Activity.class).create();
        activity = controller.get();
        return new SdkClient.DefaultClientBuilder(activity).setApiKey(apiKey);
    }

    /** Builds the client, then lets the activity come to the front. */
    static SdkClient start(ClientBuilder builder) {
        SdkClient client = builder.build();
        controller.start().resume().visible();
        return client;
    }

    /** Runs the main looper until the condition holds (the SDK talks to its server off the main thread). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The latest overlay of this class put on the screen (it may have closed since), or null. */
    static <T extends View> T overlay(Class<T> type) {
        WindowManagerImpl wm = (WindowManagerImpl) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        T found = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (type.isInstance(v)) found = type.cast(v);
        }
        return found;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Screen() {
    }
}
