/*
 * Keeps one process-wide ScreenListener whose receiver listens for screen-on, screen-off and
 * user-present broadcasts. Only user-present, the broadcast sent when the device is unlocked,
 * reaches the AdCallback, and it arrives as onFailed. The receiver is held in a static field, so
 * the static unregister can remove it with any context. setListener and registerListener both
 * store the callback and then register the receiver.
 */
package com.seltenix.adpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenListener {
    private static ScreenListener instance = null;
    /**
     * The constructor sets this, and getInstance builds only one instance, so it keeps the same
     * receiver for the life of the process.
     */
    public static ScreenReceiver receiver;
    public AdCallback listener;
    private Context context;
    private String tag = "ScreenListener";

    private class ScreenReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            this.action = intent.getAction();
            // Screen-on and screen-off are received but deliberately do nothing.
            if (Intent.ACTION_SCREEN_ON.equals(this.action)) {
                return;
            }
            if (Intent.ACTION_SCREEN_OFF.equals(this.action)) {
                return;
            }
            if (Intent.ACTION_USER_PRESENT.equals(this.action)) {
                // registerListener stores the listener before it registers the receiver, so the
                // listener is set by the time this runs.
                ScreenListener.this.listener.onFailed();
            }
        }
    }

    private ScreenListener(Context context) {
        this.context = context;
        receiver = new ScreenReceiver();
    }

    public static ScreenListener getInstance(Context context) {
        // Only the context from the first call is kept; contexts passed in later calls are
        // ignored.
        if (instance == null) {
            instance = new ScreenListener(context);
        }
        return instance;
    }

    public void setListener(AdCallback listener) {
        registerListener(listener);
    }

    public void registerListener(AdCallback listener) {
        this.listener = listener;
        registerReceiver();
    }

    public static void unregister(Context context) {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is caught and printed.
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        this.context.registerReceiver(receiver, filter);
    }
}
