package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush push SDK, which is not rebuilt here. The game reports its screen coming
 * to and leaving the foreground, which the SDK counts for its statistics; here each is logged.
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getName());
    }
}
