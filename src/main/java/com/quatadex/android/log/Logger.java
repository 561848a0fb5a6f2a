package com.quatadex.android.log;

import android.util.Log;

/**
 * The feedback SDK's one logger: every line goes to the Android log under the "QuataDex" tag, with
 * the caller's tag in front of the message.
 */
public final class Logger {
    private static final String TAG = "QuataDex";

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void info(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(TAG, tag + ": " + msg);
    }

    public static void error(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }
}
