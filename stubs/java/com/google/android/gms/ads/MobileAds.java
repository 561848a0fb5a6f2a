package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for the Google Mobile Ads SDK's entry point (legacy API; ad service, not rebuilt):
 * keeps the app id and the muted switch, and hands out the one rewarded-video ad of the process.
 */
public class MobileAds {
    static String appId = "";
    static boolean appMuted;
    private static RewardedVideoAd rewardedVideoAd;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId == null ? "" : applicationId;
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new StandInRewardedVideoAd();
        }
        return rewardedVideoAd;
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}
