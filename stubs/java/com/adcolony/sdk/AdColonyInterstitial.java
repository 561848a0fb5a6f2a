package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK's filled ad: show calls the listener's onOpened, the reward
 * listener for a rewarded zone, then onClosed, on the main looper. Each ad shows once.
 */
public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean shown;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        AdColony.post(new Runnable() {
            public void run() {
                listener.onOpened(AdColonyInterstitial.this);
                if (AdColony.rewardListener != null && AdColony.rewardedZones.contains(zoneId)) {
                    AdColony.rewardListener.onReward(new AdColonyReward(zoneId));
                }
                listener.onClosed(AdColonyInterstitial.this);
            }
        });
        return true;
    }
}
