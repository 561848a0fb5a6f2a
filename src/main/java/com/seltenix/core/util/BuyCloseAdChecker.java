package com.seltenix.core.util;

import android.content.res.Configuration;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BuyCloseAdChecker {
    /**
     * Whether the game activity is in portrait orientation; every caller uses the result to choose
     * the portrait ad image and layout. False without an activity.
     */
    public static boolean check(Cocos2dxActivity activity) {
        return activity != null
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
