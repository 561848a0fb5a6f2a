package com.mintegral.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Mintegral SDK's rewarded-video handler of one unit: load calls the listener
 * back on the main looper with onLoadSuccess and onVideoLoadSuccess (an empty unit id gets
 * onVideoLoadFail); show plays the loaded video: onAdShow, then onAdClose watched to the end with
 * its reward (1 "reward"); with nothing loaded, onShowFail.
 */
public class MTGRewardVideoHandler {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(new Runnable() {
            public void run() {
                if (unitId == null || unitId.isEmpty()) {
                    if (listener != null) {
                        listener.onVideoLoadFail("unit id is empty");
                    }
                    return;
                }
                ready = true;
                if (listener != null) {
                    listener.onLoadSuccess(unitId);
                    listener.onVideoLoadSuccess(unitId);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId) {
        final boolean wasReady = ready;
        ready = false;
        main.post(new Runnable() {
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!wasReady) {
                    listener.onShowFail("no video loaded");
                    return;
                }
                listener.onAdShow();
                listener.onAdClose(true, "reward", 1f);
            }
        });
    }
}
