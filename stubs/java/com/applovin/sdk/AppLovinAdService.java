package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AppLovin SDK's ad service: loadNextAdForZoneId calls the listener back on the
 * main looper with adReceived and an ad of that zone (an empty zone id gets failedToReceiveAd
 * with NO_FILL).
 */
public final class AppLovinAdService {
    /** The error code handed to failedToReceiveAd when a zone has nothing to serve. */
    public static final int NO_FILL = 204;

    AppLovinAdService() {
    }

    public void loadNextAdForZoneId(final String zoneId, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (zoneId == null || zoneId.isEmpty()) {
                    listener.failedToReceiveAd(NO_FILL);
                } else {
                    listener.adReceived(new AppLovinAd() {
                        public String getZoneId() {
                            return zoneId;
                        }
                    });
                }
            }
        });
    }
}
