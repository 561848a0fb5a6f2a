package com.google.ads.mediation.facebook;

import android.os.Bundle;

/**
 * Stand-in for the AdMob mediation adapter for Facebook Audience Network: named as a class
 * literal, the key of its extras in an AdRequest; its extras builder keeps what it is given.
 */
public class FacebookAdapter {
    public static class FacebookExtrasBundleBuilder {
        private boolean nativeAdChoicesIconExpandable;

        public FacebookExtrasBundleBuilder setNativeAdChoicesIconExpandable(boolean expandable) {
            this.nativeAdChoicesIconExpandable = expandable;
            return this;
        }

        public Bundle build() {
            Bundle extras = new Bundle();
            extras.putBoolean("nativeAdChoicesIconExpandable", nativeAdChoicesIconExpandable);
            return extras;
        }
    }
}
