package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Hashtable;

/**
 * Stand-in for the Tapjoy SDK (ad service, not rebuilt): connect keeps the SDK key and calls the
 * listener back on the main looper with onConnectSuccess (an empty key gets onConnectFailure);
 * placements come from getPlacement. The currency balance is kept by the stand-in and starts at
 * 0: its offerwall has no offers to complete, so nothing is earned. Tracked events are logged
 * under the tag "Tapjoy".
 */
public class Tapjoy {
    static final String CURRENCY_NAME = "currency";

    static String sdkKey = "";
    static boolean connected;
    static Activity activity;
    static TJEarnedCurrencyListener earnedCurrencyListener;
    static int currencyBalance;

    public static boolean connect(Context context, String key, Hashtable<String, ?> flags, final TJConnectListener listener) {
        sdkKey = key == null ? "" : key;
        post(new Runnable() {
            public void run() {
                connected = !sdkKey.isEmpty();
                if (listener == null) {
                    return;
                }
                if (connected) {
                    listener.onConnectSuccess();
                } else {
                    listener.onConnectFailure();
                }
            }
        });
        return true;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setActivity(Activity activity) {
        Tapjoy.activity = activity;
    }

    public static void onActivityStart(Activity activity) {
        Tapjoy.activity = activity;
    }

    public static void onActivityStop(Activity activity) {
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedCurrencyListener = listener;
    }

    public static void getCurrencyBalance(final TJGetCurrencyBalanceListener listener) {
        post(new Runnable() {
            public void run() {
                if (listener == null) {
                    return;
                }
                if (connected) {
                    listener.onGetCurrencyBalanceResponse(CURRENCY_NAME, currencyBalance);
                } else {
                    listener.onGetCurrencyBalanceResponseFailure("Tapjoy is not connected");
                }
            }
        });
    }

    public static void trackEvent(String category, String name, String parameter1, String parameter2) {
        Log.i("Tapjoy", "trackEvent(" + category + ", " + name + ", " + parameter1 + ", " + parameter2 + ")");
    }

    public static void trackEvent(String category, String name, String parameter1, String parameter2, long value) {
        Log.i("Tapjoy", "trackEvent(" + category + ", " + name + ", " + parameter1 + ", " + parameter2 + ", " + value + ")");
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
