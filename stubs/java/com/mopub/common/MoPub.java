package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the MoPub SDK (ad service, not rebuilt): initializeSdk keeps the configuration and
 * calls the listener back with onInitializationFinished on the main looper; the lifecycle calls
 * keep the current activity.
 */
public class MoPub {
    static SdkConfiguration configuration;
    static Activity activity;

    public static void initializeSdk(Context context, SdkConfiguration configuration, final SdkInitializationListener listener) {
        MoPub.configuration = configuration;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onInitializationFinished();
                }
            }
        });
    }

    public static void onResume(Activity activity) {
        MoPub.activity = activity;
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        if (MoPub.activity == activity) {
            MoPub.activity = null;
        }
    }
}
