package com.quatadex.android.support.lifecycle;

import android.content.Context;

/**
 * Keeps overlays in step with the app: a registered overlay is hidden while the app is in the
 * background and shown again when it returns.
 */
public class OverlayController {

    public OverlayController(Context context, ActivityTracker tracker) {
    }

    public void register(ForegroundTracker.Listener listener) {
        if (!ActivityTracker.listeners.contains(listener)) {
            ActivityTracker.listeners.add(listener);
        }
    }

    public void unregister(ForegroundTracker.Listener listener) {
        ActivityTracker.listeners.remove(listener);
    }
}
