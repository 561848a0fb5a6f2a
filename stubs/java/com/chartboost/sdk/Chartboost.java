package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost SDK (ad service, not rebuilt): keeps the app id and delegate it is
 * given; caching a location calls the delegate back on the main looper with didCache* (before
 * startWithAppId, or with an empty app id or location, didFailToLoad* with NO_AD_FOUND); showing a
 * cached location calls didDisplay*, for a rewarded video didComplete* with a reward of 1, then
 * didDismiss* and didClose*. The lifecycle calls are kept as the current activity.
 */
public class Chartboost {
    /** The reward each completed rewarded video earns. */
    static final int REWARD = 1;

    /**
     * Any non-empty app id counts as started, and the signature is stored but never checked,
     * whereas the Chartboost SDK sends both to its servers to sign in the app.
     */
    static String appId = "";
    static String appSignature = "";
    static ChartboostDelegate delegate;
    static Activity activity;
    static boolean activityCallbacks = true;
    /**
     * The level is only kept, and nothing in this stub logs, unlike the SDK, which uses it to set
     * how much it writes to the log.
     */
    static CBLogging.Level loggingLevel;
    private static final Set<String> interstitials = new HashSet<String>();
    private static final Set<String> rewardedVideos = new HashSet<String>();

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Chartboost.activity = activity;
        Chartboost.appId = appId == null ? "" : appId;
        Chartboost.appSignature = appSignature == null ? "" : appSignature;
    }

    public static void setActivityCallbacks(boolean enabled) {
        activityCallbacks = enabled;
    }

    public static void setLoggingLevel(CBLogging.Level level) {
        loggingLevel = level;
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    public static void setActivityAttrs(Activity activity) {
        Chartboost.activity = activity;
    }

    public static void onCreate(Activity activity) {
        Chartboost.activity = activity;
    }

    public static void onStart(Activity activity) {
        Chartboost.activity = activity;
    }

    public static void onResume(Activity activity) {
        Chartboost.activity = activity;
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        if (Chartboost.activity == activity) {
            Chartboost.activity = null;
        }
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void cacheInterstitial(final String location) {
        post(new Runnable() {
            public void run() {
                if (delegate != null && !delegate.shouldRequestInterstitial(location)) {
                    return;
                }
                // No network request is made, so any non-empty location caches, and an empty app
                // id or location is the only failure; the SDK fetches from its servers and can
                // fail in other ways.
                if (appId.isEmpty() || location == null || location.isEmpty()) {
                    if (delegate != null) {
                        delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
                    }
                    return;
                }
                interstitials.add(location);
                if (delegate != null) {
                    delegate.didCacheInterstitial(location);
                }
            }
        });
    }

    public static void cacheRewardedVideo(final String location) {
        post(new Runnable() {
            public void run() {
                if (appId.isEmpty() || location == null || location.isEmpty()) {
                    if (delegate != null) {
                        delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
                    }
                    return;
                }
                rewardedVideos.add(location);
                if (delegate != null) {
                    delegate.didCacheRewardedVideo(location);
                }
            }
        });
    }

    public static void showInterstitial(final String location) {
        post(new Runnable() {
            public void run() {
                if (!interstitials.contains(location)
                        || (delegate != null && !delegate.shouldDisplayInterstitial(location))) {
                    return;
                }
                interstitials.remove(location);
                if (delegate != null) {
                    // All three callbacks arrive together and nothing is drawn; the SDK sends the
                    // dismiss and close callbacks only when the user closes the ad.
                    delegate.didDisplayInterstitial(location);
                    delegate.didDismissInterstitial(location);
                    delegate.didCloseInterstitial(location);
                }
            }
        });
    }

    public static void showRewardedVideo(final String location) {
        post(new Runnable() {
            public void run() {
                if (!rewardedVideos.contains(location)
                        || (delegate != null && !delegate.shouldDisplayRewardedVideo(location))) {
                    return;
                }
                rewardedVideos.remove(location);
                if (delegate != null) {
                    delegate.willDisplayVideo(location);
                    delegate.didDisplayRewardedVideo(location);
                    // The reward here is always REWARD, 1, whereas the SDK hands on the amount set
                    // for the app in its dashboard.
                    delegate.didCompleteRewardedVideo(location, REWARD);
                    delegate.didDismissRewardedVideo(location);
                    delegate.didCloseRewardedVideo(location);
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
