package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK's zone, as handed to onRequestNotFilled: its id and type
 * (0, interstitial, the only kind the stand-in serves).
 */
public class AdColonyZone {
    private final String zoneId;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId == null ? "" : zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }

    public int getZoneType() {
        return 0;
    }
}
