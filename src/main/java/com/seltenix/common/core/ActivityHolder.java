package com.seltenix.common.core;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps the game activity (AppActivity calls init in onCreate) as the context the SDK code uses.
 */
public class ActivityHolder {
    private static final ActivityHolder INSTANCE = new ActivityHolder();
    private Activity activity;

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }
}
