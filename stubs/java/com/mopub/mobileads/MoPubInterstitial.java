package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the MoPub SDK's interstitial of one ad unit: load calls the listener back on the
 * main looper with onInterstitialLoaded (an empty ad unit id gets onInterstitialFailed with
 * NO_FILL); show calls onInterstitialShown then onInterstitialDismissed and uses the ad up.
 */
public class MoPubInterstitial {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private InterstitialAdListener listener;
    private String keywords;
    private boolean ready;
    private boolean destroyed;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setKeywords(String keywords) {
        // Keywords are only stored here and no request reads them, whereas the real SDK sends them
        // with its ad request.
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }

    public void load() {
        main.post(new Runnable() {
            public void run() {
                if (destroyed) {
                    return;
                }
                // Any non-empty ad unit id counts as a fill, with no network request, whereas the
                // real SDK fetches an ad from its server.
                boolean ok = adUnitId != null && !adUnitId.isEmpty();
                ready = ok;
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.onInterstitialLoaded(MoPubInterstitial.this);
                } else {
                    listener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        if (!ready) {
            return false;
        }
        ready = false;
        // No ad screen opens: shown and dismissed arrive back to back in one post, whereas the
        // real SDK reports dismissal only when the user closes the ad.
        main.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onInterstitialShown(MoPubInterstitial.this);
                    listener.onInterstitialDismissed(MoPubInterstitial.this);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        listener = null;
    }
}
