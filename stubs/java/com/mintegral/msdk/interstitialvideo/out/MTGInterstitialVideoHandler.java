package com.mintegral.msdk.interstitialvideo.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Mintegral SDK's interstitial-video handler of one unit: load calls the listener
 * back on the main looper with onLoadSuccess and onVideoLoadSuccess (an empty unit id gets
 * onVideoLoadFail); show plays the loaded video: onAdShow then onAdClose; with nothing loaded,
 * onShowFail.
 */
public class MTGInterstitialVideoHandler {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean ready;

    public MTGInterstitialVideoHandler(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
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

    public void show() {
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
                listener.onAdClose(true);
            }
        });
    }
}
