package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK (ad service, not rebuilt): one instance per process with its ad
 * service.
 */
public final class AppLovinSdk {
    private static AppLovinSdk instance;
    static boolean initialized;
    private final AppLovinAdService adService = new AppLovinAdService();

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public static void initializeSdk(Context context) {
        getInstance(context);
        initialized = true;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
