package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's ad: the zone it was served for.
 */
public interface AppLovinAd {
    String getZoneId();
}
