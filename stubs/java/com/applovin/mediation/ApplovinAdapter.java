package com.applovin.mediation;

/**
 * Stand-in for the AdMob mediation adapter for AppLovin: named only as a class literal, the key
 * of its extras in an AdRequest.
 */
public class ApplovinAdapter {
}
