package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;

/**
 * Stand-in for the AppLovin SDK's banner view, a real FrameLayout: loadNextAd calls the load
 * listener with adReceived, then the display listener with adDisplayed, on the main looper (an
 * empty zone id gets failedToReceiveAd with NO_FILL).
 */
public class AppLovinAdView extends FrameLayout {
    private final String zoneId;
    private final AppLovinAdSize size;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdLoadListener loadListener;

    public AppLovinAdView(AppLovinAdSize size, String zoneId, Context context) {
        // The size argument is stored but never used, and no ad is drawn into this view; the real
        // SDK banner fetches an ad over the network and renders it at that size.
        super(context);
        this.size = size;
        this.zoneId = zoneId;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.displayListener = listener;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.loadListener = listener;
    }

    public void loadNextAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (zoneId == null || zoneId.isEmpty()) {
                    if (loadListener != null) {
                        loadListener.failedToReceiveAd(AppLovinAdService.NO_FILL);
                    }
                    return;
                }
                AppLovinAd ad = new AppLovinAd() {
                    public String getZoneId() {
                        return zoneId;
                    }
                };
                if (loadListener != null) {
                    loadListener.adReceived(ad);
                }
                if (displayListener != null) {
                    displayListener.adDisplayed(ad);
                }
            }
        });
    }
}
