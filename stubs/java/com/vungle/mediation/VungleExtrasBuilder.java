package com.vungle.mediation;

import android.os.Bundle;

/**
 * Stand-in for the Vungle mediation adapter's extras builder: keeps the placement ids it is given
 * in the Bundle it builds.
 */
public class VungleExtrasBuilder {
    private final String[] placements;

    public VungleExtrasBuilder(String[] placements) {
        this.placements = placements;
    }

    public Bundle build() {
        Bundle extras = new Bundle();
        extras.putStringArray("placements", placements);
        return extras;
    }
}
