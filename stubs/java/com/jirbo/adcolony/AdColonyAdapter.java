package com.jirbo.adcolony;

/**
 * Stand-in for the AdMob mediation adapter for AdColony: named only as a class literal, the key
 * of its extras in an AdRequest.
 */
public class AdColonyAdapter {
}
