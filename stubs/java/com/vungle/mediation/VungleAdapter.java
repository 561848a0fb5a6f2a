package com.vungle.mediation;

/**
 * Stand-in for the AdMob mediation adapter for Vungle rewarded video: named only as a class
 * literal, the key of its extras in an AdRequest.
 */
public class VungleAdapter {
}
