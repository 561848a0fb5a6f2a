package com.quatadex.android.support.lifecycle;

public final class ForegroundTracker {

    /**
     * Told when the app leaves the foreground (hide) and when it comes back (show).
     */
    public interface Listener {
        void show();

        void hide();
    }

    private ForegroundTracker() {
    }
}
