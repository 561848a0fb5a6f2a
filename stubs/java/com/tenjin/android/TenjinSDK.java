package com.tenjin.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Stand-in for Tenjin's attribution SDK. It keeps the token and the parameters left out, logs the
 * connect under the tag "TenjinSDK", and answers a deep-link request: no attribution server
 * here tells of a link, so it reports none.
 */
public class TenjinSDK {
    private static final String TAG = "TenjinSDK";
    private static TenjinSDK sInstance;
    private final String apiKey;
    private String[] optOut = new String[0];

    private TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    public static TenjinSDK getInstance(Context context, String apiKey) {
        if (sInstance == null || !sInstance.apiKey.equals(apiKey)) {
            sInstance = new TenjinSDK(apiKey);
        }
        return sInstance;
    }

    public void optOutParams(String[] params) {
        optOut = params;
    }

    public void connect() {
        Log.i(TAG, "connect(" + apiKey + ", opt out " + Arrays.toString(optOut) + ")");
    }

    public void getDeeplink(Callback callback) {
        callback.onSuccess(false, false, new HashMap<String, String>());
    }
}
