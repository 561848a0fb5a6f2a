package com.umeng.onlineconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

/**
 * Stand-in for Umeng's online-config agent. The SDK fetches the app's parameters from Umeng's
 * server and keeps them on the device; here an update reads them from the JSON object in the file
 * that the system property "umeng.onlineconfig.file" names, keeps them in the app's preferences
 * and hands them to the listener. Without the setting, or when the file cannot be read, no data
 * arrives and the kept parameters stay as they were.
 */
public class OnlineConfigAgent {
    public static final String FILE_PROPERTY = "umeng.onlineconfig.file";
    private static final String TAG = "OnlineConfigAgent";
    private static final String PREFS_NAME = "umeng_onlineconfig";
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    private UmengOnlineConfigureListener listener;

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void setOnlineConfigListener(UmengOnlineConfigureListener listener) {
        this.listener = listener;
    }

    public void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode(" + debug + ")");
    }

    public void updateOnlineConfig(Context context) {
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null) {
            Log.i(TAG, "update: no " + FILE_PROPERTY + " set");
            return;
        }
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear();
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                editor.putString(key, data.getString(key));
            }
            editor.commit();
            if (listener != null) {
                listener.onDataReceived(data);
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "update failed: " + e);
        }
    }

    /** The value kept for key, "" when there is none. */
    public String getConfigParams(Context context, String key) {
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
