package com.kochava.base;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Kochava's tracker, under the member names the app calls. vndQtK(config) starts it
 * with the configuration's app GUID; LZBU0oi1opE() tells whether it has started; the two-argument
 * LZBU0oi1opE sends an event with its data. Calls are logged under the tag "Kochava".
 */
public class Tracker {
    private static final String TAG = "Kochava";
    private static String appGuid;

    public static void vndQtK(vndQtK_2 configuration) {
        appGuid = configuration.appGuid;
        Log.i(TAG, "configure(" + appGuid + ", log level " + configuration.logLevel + ")");
    }

    public static boolean LZBU0oi1opE() {
        return appGuid != null && !appGuid.isEmpty();
    }

    public static void LZBU0oi1opE(String eventName, String eventData) {
        Log.i(TAG, "event(" + eventName + ", " + eventData + ")");
    }

    /** The tracker's configuration. */
    public static class vndQtK_2 {
        private final Context context;
        private String appGuid;
        private int logLevel;

        public vndQtK_2(Context context) {
            this.context = context;
        }

        public vndQtK_2 vndQtK(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public vndQtK_2 vndQtK(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }
}
