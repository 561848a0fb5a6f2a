package com.facebook.ads;

/** Stand-in for Facebook Audience Network's rewarded-video listener. */
public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
