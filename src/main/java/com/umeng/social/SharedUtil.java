package com.umeng.social;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The share module's own preferences (the Twitter "isAuthorize" flag). getInstance opens them for
 * the given context; getSp returns them, null until getInstance has run.
 */
public class SharedUtil {
    private static final String PREFS_NAME = "umeng_social";
    private static final SharedUtil INSTANCE = new SharedUtil();
    private static SharedPreferences sp;

    public static SharedUtil getInstance(Context context) {
        sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return INSTANCE;
    }

    public static SharedPreferences getSp() {
        return sp;
    }
}
