package com.tapjoy;

import android.util.Log;

/**
 * Stand-in for Tapjoy's SDK (the analytics calls; the ad calls are the ad area's). Each tracked
 * event is logged under the tag "Tapjoy".
 */
public class Tapjoy {
    public static void trackEvent(String category, String name, String parameter1, String parameter2) {
        Log.i("Tapjoy", "trackEvent(" + category + ", " + name + ", " + parameter1 + ", " + parameter2 + ")");
    }

    public static void trackEvent(String category, String name, String parameter1, String parameter2, long value) {
        Log.i("Tapjoy", "trackEvent(" + category + ", " + name + ", " + parameter1 + ", " + parameter2 + ", " + value + ")");
    }
}
