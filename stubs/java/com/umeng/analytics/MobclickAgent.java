package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Umeng's analytics agent (the SDK is not available here). Each call is logged under
 * the tag "MobclickAgent" with the values it was given, in the order the app makes them.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private static void record(String call) {
        Log.i(TAG, call);
    }

    public static void setSessionContinueMillis(long millis) {
        record("setSessionContinueMillis(" + millis + ")");
    }

    public static void setDebugMode(boolean debug) {
        record("setDebugMode(" + debug + ")");
    }

    public static void onResume(Context context) {
        record("onResume");
    }

    public static void onPause(Context context) {
        record("onPause");
    }

    public static void onPageStart(String page) {
        record("onPageStart(" + page + ")");
    }

    public static void onPageEnd(String page) {
        record("onPageEnd(" + page + ")");
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent(" + eventId + ")");
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent(" + eventId + ", " + label + ")");
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        record("onEventValue(" + eventId + ", " + map + ", " + value + ")");
    }

    public static void onEventBegin(Context context, String eventId) {
        record("onEventBegin(" + eventId + ")");
    }

    public static void onEventEnd(Context context, String eventId) {
        record("onEventEnd(" + eventId + ")");
    }

    public static void onEventBegin(Context context, String eventId, String label) {
        record("onEventBegin(" + eventId + ", " + label + ")");
    }

    public static void onEventEnd(Context context, String eventId, String label) {
        record("onEventEnd(" + eventId + ", " + label + ")");
    }

    /** The app is about to end: the SDK would save what it has not sent yet. */
    public static void onKillProcess(Context context) {
        record("onKillProcess");
    }
}
