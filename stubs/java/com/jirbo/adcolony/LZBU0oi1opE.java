package com.jirbo.adcolony;

import android.os.Bundle;

/**
 * Stand-in for the AdColony mediation adapter's extras builder, under the name the caller uses:
 * it keeps the values it is given and hands them back in the extras Bundle.
 */
public class LZBU0oi1opE {
    private static final Bundle extras = new Bundle();

    public static void yGzIVzVlkGgzn(String value) {
        extras.putString("yGzIVzVlkGgzn_string", value);
    }

    public static void yGzIVzVlkGgzn(boolean value) {
        extras.putBoolean("yGzIVzVlkGgzn", value);
    }

    public static void vndQtK(boolean value) {
        extras.putBoolean("vndQtK", value);
    }

    public static void LZBU0oi1opE(boolean value) {
        extras.putBoolean("LZBU0oi1opE", value);
    }

    public static Bundle vndQtK() {
        return new Bundle(extras);
    }
}
