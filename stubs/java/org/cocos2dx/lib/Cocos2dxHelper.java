package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the Cocos2d-x engine's helper: the running activity, UserDefault kept in
 * SharedPreferences as the engine keeps it, custom events handed to the game, and the listeners
 * that get activity results.
 */
public class Cocos2dxHelper {
    private static final String PREFS_NAME = "Cocos2dxPrefsFile";
    private static Activity sActivity = null;
    private static final Set<PreferenceManager.OnActivityResultListener> onActivityResultListeners =
            new LinkedHashSet<PreferenceManager.OnActivityResultListener>();

    static void init(Activity activity) {
        sActivity = activity;
        onActivityResultListeners.clear();
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static native void nativeSetPhotoData(String path);

    public static void addOnActivityResultListener(PreferenceManager.OnActivityResultListener listener) {
        onActivityResultListeners.add(listener);
    }

    static Set<PreferenceManager.OnActivityResultListener> getOnActivityResultListeners() {
        return onActivityResultListeners;
    }

    // The game's custom events: each reaches the game as one line, the way a native call does.
    public static void sendCustomEventToCpp(String name) {
        System.out.println("game <- " + name + "()");
    }

    public static void sendCustomEventToCpp(String name, String arg) {
        System.out.println("game <- " + name + "(\"" + arg + "\")");
    }

    public static void sendCustomEventToCpp(String name, String arg, int code) {
        System.out.println("game <- " + name + "(\"" + arg + "\", " + code + ")");
    }

    private static SharedPreferences prefs() {
        return sActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolForKey(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static int getIntegerForKey(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void setIntegerForKey(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getStringForKey(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void setStringForKey(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
