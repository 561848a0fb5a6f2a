/*
 * Measures wall-clock milliseconds between start and logElapsed, logging them under the tag TIMER.
 */
package com.quatadex.android.ui.util;

import android.util.Log;

public class PerfTimer {
    long startTime;

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void logElapsed(String comment) {
        long endTime = System.currentTimeMillis();
        Log.d("TIMER", String.format("%s timer says: %d", comment, (endTime - startTime)));
        // Because of this reset, calling logElapsed again without start logs milliseconds since
        // the epoch.
        startTime = 0;
    }
}
