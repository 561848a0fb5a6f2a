/*
 * Imitates the Google Mobile Ads rewarded-video ad and drives its listener only from tasks posted
 * to the main looper.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Stand-in for the Google Mobile Ads SDK's rewarded-video ad: loadAd calls the listener back on
 * the main looper with loaded (an empty ad unit id or no request gets onRewardedVideoAdFailedToLoad
 * with ERROR_CODE_INVALID_REQUEST); show calls opened, started, completed, the reward, then closed.
 */
final class StandInRewardedVideoAd implements RewardedVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public void loadAd(final String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        final boolean ok = adUnitId != null && !adUnitId.isEmpty() && request != null;
        main.post(new Runnable() {
            public void run() {
                if (ok) {
                    loaded = true;
                }
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Unlike the SDK, no video is displayed, and the whole callback sequence fires at once.
        main.post(new Runnable() {
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewardedVideoCompleted();
                listener.onRewarded(new RewardItem() {
                });
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
