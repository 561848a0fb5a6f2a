package com.mopub.common;

/**
 * Stand-in for the MoPub SDK's reward, handed on with a completed rewarded video: a label and an
 * amount.
 */
public class MoPubReward {
    final String label;
    final int amount;

    public MoPubReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }
}
