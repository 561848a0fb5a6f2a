/*
 * Each call here only writes a log line under the tag "TCAgent"; TalkingData's agent records the
 * session, pages and events and sends them to its service.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for TalkingData's analytics agent. Each call is logged under the tag "TCAgent" with the
 * values it was given.
 */
public class TCAgent {
    private static final String TAG = "TCAgent";

    public static void init(Context context, String appId, String channel) {
        Log.i(TAG, "init(" + appId + ", " + channel + ")");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onPageStart(Context context, String page) {
        Log.i(TAG, "onPageStart(" + page + ")");
    }

    public static void onPageEnd(Context context, String page) {
        Log.i(TAG, "onPageEnd(" + page + ")");
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent(" + eventId + ")");
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "onEvent(" + eventId + ", " + label + ")");
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> map) {
        Log.i(TAG, "onEvent(" + eventId + ", " + label + ", " + map + ")");
    }
}
