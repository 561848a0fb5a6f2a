package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Unity Ads SDK (ad service, not rebuilt): initialize keeps the game id and
 * listener (an empty game id gets onUnityAdsError with INITIALIZE_FAILED). Once initialised, a
 * placement the app names is ready: the listener hears onUnityAdsReady for it on the main looper.
 * show plays a ready placement: onUnityAdsStart, onUnityAdsFinish COMPLETED, then it is ready
 * again; a show before that gets onUnityAdsError with NOT_INITIALIZED.
 */
public class UnityAds {
    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        INITIALIZE_FAILED
    }

    static String gameId = "";
    static boolean testMode;
    private static boolean initialized;
    private static IUnityAdsListener listener;
    private static final Set<String> readyPlacements = new HashSet<String>();

    public static void initialize(Activity activity, String id, IUnityAdsListener unityAdsListener, boolean test) {
        gameId = id == null ? "" : id;
        testMode = test;
        listener = unityAdsListener;
        initialized = !gameId.isEmpty();
        if (!initialized) {
            post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "Game id is empty");
                    }
                }
            });
        }
    }

    public static boolean isReady(String placementId) {
        if (!initialized || placementId == null || placementId.isEmpty()) {
            return false;
        }
        if (readyPlacements.add(placementId)) {
            announceReady(placementId);
        }
        return true;
    }

    public static void show(Activity activity, final String placementId) {
        final boolean ready = readyPlacements.remove(placementId);
        post(new Runnable() {
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!ready) {
                    listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "Placement " + placementId + " is not ready");
                    return;
                }
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                readyPlacements.add(placementId);
                listener.onUnityAdsReady(placementId);
            }
        });
    }

    private static void announceReady(final String placementId) {
        post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
