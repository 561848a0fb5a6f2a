package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Google Mobile Ads SDK's reward item, handed to onRewarded (no member is read).
 */
public interface RewardItem {
}
