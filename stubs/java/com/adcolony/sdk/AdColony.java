package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the AdColony SDK (ad service, not rebuilt): keeps the app id, zones and reward
 * listener it is given and fills each request on the main looper. An empty app id or zone id gets
 * onRequestNotFilled instead.
 */
public class AdColony {
    static String appId = "";
    static AdColonyRewardListener rewardListener;
    /** Zones requested with ad options, as the rewarded-video request is; their shows reward. */
    static final Set<String> rewardedZones = new HashSet<String>();

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        AdColony.appId = appId == null ? "" : appId;
        return !AdColony.appId.isEmpty();
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        return request(zoneId, listener, false);
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        return request(zoneId, listener, true);
    }

    private static boolean request(final String zoneId, final AdColonyInterstitialListener listener, boolean rewarded) {
        if (appId.isEmpty() || zoneId == null || zoneId.isEmpty()) {
            post(new Runnable() {
                public void run() {
                    listener.onRequestNotFilled(new AdColonyZone(zoneId));
                }
            });
            return false;
        }
        if (rewarded) {
            rewardedZones.add(zoneId);
        }
        post(new Runnable() {
            public void run() {
                listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
            }
        });
        return true;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
