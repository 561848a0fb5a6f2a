package com.facebook;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Facebook SDK's entry point: keeps the application context it is given. */
public class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
        Log.i("FacebookSdk", "sdkInitialize");
    }
}
