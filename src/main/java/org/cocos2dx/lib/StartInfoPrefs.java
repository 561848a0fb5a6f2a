package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the launch gate's preferences (the launch step under "time"). getInstance opens them for
 * the given context's application; getPreferences then hands them out.
 */
public class StartInfoPrefs {
    private static final String PREFS_NAME = "start_info_prefs";
    private static StartInfoPrefs instance;
    private final SharedPreferences preferences;

    private StartInfoPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized StartInfoPrefs getInstance(Context context) {
        instance = new StartInfoPrefs(context);
        return instance;
    }

    public static SharedPreferences getPreferences() {
        return instance.preferences;
    }
}
