package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK's reward, handed to the reward listener after a rewarded zone's
 * ad is shown; it keeps the zone it came from.
 */
public class AdColonyReward {
    final String zoneId;

    AdColonyReward(String zoneId) {
        this.zoneId = zoneId;
    }
}
