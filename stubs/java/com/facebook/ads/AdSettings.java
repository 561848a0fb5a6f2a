package com.facebook.ads;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for Facebook Audience Network's settings: keeps the test devices it is given.
 */
public class AdSettings {
    static final List<String> testDevices = new ArrayList<String>();

    public static void addTestDevices(Collection<String> devices) {
        testDevices.addAll(devices);
    }
}
