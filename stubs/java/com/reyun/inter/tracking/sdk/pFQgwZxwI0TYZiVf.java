package com.reyun.inter.tracking.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for ReYun's tracking class, under the names the app calls: vndQtK(context, appId,
 * channel) starts it; yGzIVzVlkGgzn() gives the device id it made; vndQtK(account) registers an
 * account; yGzIVzVlkGgzn(event) and vndQtK(event, map) send events. Calls are logged under the
 * tag "ReYun".
 */
public class pFQgwZxwI0TYZiVf {
    private static final String TAG = "ReYun";
    private static String deviceId = "";

    public static void vndQtK(Context context, String appId, String channel) {
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
        }
        Log.i(TAG, "init(" + appId + ", " + channel + ")");
    }

    public static String yGzIVzVlkGgzn() {
        return deviceId;
    }

    public static void vndQtK(String accountId) {
        Log.i(TAG, "register(" + accountId + ")");
    }

    public static void yGzIVzVlkGgzn(String event) {
        Log.i(TAG, "event(" + event + ")");
    }

    public static void vndQtK(String event, Map<String, Object> data) {
        Log.i(TAG, "event(" + event + ", " + data + ")");
    }
}
