package com.google.ads.mediation.tapjoy;

import android.os.Bundle;

/**
 * Stand-in for the AdMob mediation adapter for Tapjoy: named as a class literal, the key of its
 * extras in an AdRequest; its extras builder keeps the debug switch.
 */
public class TapjoyAdapter {
    public static class TapjoyExtrasBundleBuilder {
        private boolean debug;

        public TapjoyExtrasBundleBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Bundle build() {
            Bundle extras = new Bundle();
            extras.putBoolean("debug", debug);
            return extras;
        }
    }
}
