package com.seltenix.common.core;

import android.content.Context;

import org.cocos2dx.lib.ApplicationInfo;

/**
 * Entry of the exit dialog's first button (the game lets no Back key through to the system, so
 * this is the way out): open ends the game as ApplicationInfo.exitGame does.
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void open(Context context) {
        ApplicationInfo.exitGame();
    }
}
