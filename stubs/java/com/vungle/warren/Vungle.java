package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Vungle SDK (ad service, not rebuilt): init keeps the app id and calls back
 * onSuccess on the main looper (an empty app id gets onError); loadAd calls back onAdLoad (before
 * init, onError with VUNGLE_NOT_INITIALIZED; an empty placement id, onError with
 * PLACEMENT_NOT_FOUND); playAd plays a loaded placement: onAdStart, then onAdEnd watched to the
 * end, and uses it up.
 */
public class Vungle {
    static String appId = "";
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<String>();

    public static void init(String id, Context context, final InitCallback callback) {
        appId = id == null ? "" : id;
        post(new Runnable() {
            public void run() {
                initialized = !appId.isEmpty();
                if (callback == null) {
                    return;
                }
                if (initialized) {
                    callback.onSuccess();
                } else {
                    callback.onError(new VungleException(VungleException.NO_APP_ID));
                }
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean canPlayAd(String placementId) {
        return initialized && loaded.contains(placementId);
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        post(new Runnable() {
            public void run() {
                if (!initialized) {
                    callback.onError(placementId, new VungleException(VungleException.VUNGLE_NOT_INITIALIZED));
                } else if (placementId == null || placementId.isEmpty()) {
                    callback.onError(placementId, new VungleException(VungleException.PLACEMENT_NOT_FOUND));
                } else {
                    loaded.add(placementId);
                    callback.onAdLoad(placementId);
                }
            }
        });
    }

    public static void playAd(final String placementId, AdConfig config, final PlayAdCallback callback) {
        final boolean playable = canPlayAd(placementId);
        loaded.remove(placementId);
        post(new Runnable() {
            public void run() {
                if (callback == null) {
                    return;
                }
                if (!playable) {
                    callback.onError(placementId, new VungleException(initialized
                            ? VungleException.AD_NOT_LOADED : VungleException.VUNGLE_NOT_INITIALIZED));
                    return;
                }
                callback.onAdStart(placementId);
                callback.onAdEnd(placementId, true, false);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
