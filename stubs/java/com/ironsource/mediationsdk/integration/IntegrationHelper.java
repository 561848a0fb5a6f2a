package com.ironsource.mediationsdk.integration;

import android.app.Activity;

/**
 * Stand-in for the IronSource SDK's integration check: with no adapters to check it has nothing
 * to report.
 */
public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
    }
}
