/*
 * All state lives in static fields shared by the whole process, so a second init adds its units to
 * those already started and replaces the key without resetting anything.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the IronSource mediation SDK (ad service, not rebuilt): keeps the app key, user id
 * and listeners it is given; callbacks come on the main looper. An ad unit started by init with a
 * non-empty app key serves: a rewarded video becomes available at once (and again after each
 * show), loadInterstitial readies an interstitial, loadBanner fills the banner; shows call opened,
 * (the reward,) then closed. Without it the SDK's error callbacks come instead. The offerwall has
 * earned no credits.
 */
public class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO,
        INTERSTITIAL,
        BANNER
    }

    /** Error code for an ad unit that was not started with an app key. */
    static final int ERROR_NOT_INITIALIZED = 508;
    /** Error code for a show with nothing loaded. */
    static final int ERROR_NO_ADS_TO_SHOW = 509;

    static String appKey = "";
    static String userId = "";
    static boolean adaptersDebug;
    static boolean trackNetworkState;
    static LogListener logListener;
    private static final Set<AD_UNIT> started = EnumSet.noneOf(AD_UNIT.class);
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static OfferwallListener offerwallListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;

    public static String getAdvertiserId(Context context) {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void init(Activity activity, String key, AD_UNIT... units) {
        appKey = key == null ? "" : key;
        for (AD_UNIT unit : units) {
            started.add(unit);
            if (unit == AD_UNIT.REWARDED_VIDEO) {
                post(new Runnable() {
                    public void run() {
                        setRewardedVideoAvailable(serves(AD_UNIT.REWARDED_VIDEO));
                    }
                });
            }
        }
    }

    public static void setAdaptersDebug(boolean enabled) {
        adaptersDebug = enabled;
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
        trackNetworkState = track;
    }

    /**
     * The listener is only kept; unlike the SDK, which hands its log messages to this listener,
     * this stub never calls it.
     */
    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void loadInterstitial() {
        post(new Runnable() {
            public void run() {
                if (serves(AD_UNIT.INTERSTITIAL)) {
                    interstitialReady = true;
                    if (interstitialListener != null) {
                        interstitialListener.onInterstitialAdReady();
                    }
                } else if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdLoadFailed(notInitialized());
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        final boolean ready = interstitialReady;
        interstitialReady = false;
        post(new Runnable() {
            public void run() {
                if (interstitialListener == null) {
                    return;
                }
                if (!ready) {
                    interstitialListener.onInterstitialAdShowFailed(new IronSourceError(ERROR_NO_ADS_TO_SHOW, "No ads to show"));
                    return;
                }
                // Unlike the SDK, nothing is displayed: opened, show-succeeded and closed fire
                // back to back in one posted task.
                interstitialListener.onInterstitialAdOpened();
                interstitialListener.onInterstitialAdShowSucceeded();
                interstitialListener.onInterstitialAdClosed();
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo() {
        final boolean available = rewardedVideoAvailable;
        post(new Runnable() {
            public void run() {
                if (!available) {
                    if (rewardedVideoListener != null) {
                        rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(ERROR_NO_ADS_TO_SHOW, "No ads to show"));
                    }
                    return;
                }
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoAdOpened();
                }
                setRewardedVideoAvailable(false);
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoAdStarted();
                    rewardedVideoListener.onRewardedVideoAdEnded();
                    // Unlike the SDK, whose reward comes from the shown placement's settings, this
                    // stub always rewards a fixed placement worth 1.
                    rewardedVideoListener.onRewardedVideoAdRewarded(new Placement("default", "reward", 1));
                    rewardedVideoListener.onRewardedVideoAdClosed();
                }
                // The next video is loaded by the SDK itself.
                post(new Runnable() {
                    public void run() {
                        setRewardedVideoAvailable(serves(AD_UNIT.REWARDED_VIDEO));
                    }
                });
            }
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        post(new Runnable() {
            public void run() {
                if (banner.destroyed || banner.listener == null) {
                    return;
                }
                // Unlike the SDK, no ad view is added to the banner layout; only the loaded
                // callback fires.
                if (serves(AD_UNIT.BANNER)) {
                    banner.listener.onBannerAdLoaded();
                } else {
                    banner.listener.onBannerAdLoadFailed(notInitialized());
                }
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
        banner.removeAllViews();
    }

    public static void getOfferwallCredits() {
        post(new Runnable() {
            public void run() {
                if (offerwallListener == null) {
                    return;
                }
                if (appKey.isEmpty()) {
                    offerwallListener.onGetOfferwallCreditsFailed(notInitialized());
                } else {
                    // No offerwall has been shown here, so nothing was earned.
                    offerwallListener.onOfferwallAdCredited(0, 0, true);
                }
            }
        });
    }

    private static void setRewardedVideoAvailable(boolean available) {
        rewardedVideoAvailable = available;
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(available);
        }
    }

    private static boolean serves(AD_UNIT unit) {
        return !appKey.isEmpty() && started.contains(unit);
    }

    private static IronSourceError notInitialized() {
        return new IronSourceError(ERROR_NOT_INITIALIZED, "Init was not called with an app key");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
