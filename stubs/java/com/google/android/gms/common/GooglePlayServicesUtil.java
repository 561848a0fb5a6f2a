package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Google Play services' availability check. The stand-ins of the services this code
 * calls (common.api, games, plus) are on the class path, so they are available.
 */
public class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
