package com.applovin.mediation;

import android.os.Bundle;

/**
 * Stand-in for the AppLovin mediation adapter's extras: the builder keeps the mute switch in the
 * Bundle it builds.
 */
public class AppLovinExtras {
    public static class Builder {
        private boolean muteAudio;

        public Builder setMuteAudio(boolean muteAudio) {
            this.muteAudio = muteAudio;
            return this;
        }

        public Bundle build() {
            Bundle extras = new Bundle();
            extras.putBoolean("muteAudio", muteAudio);
            return extras;
        }
    }
}
