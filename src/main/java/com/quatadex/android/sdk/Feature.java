/*
 * Named SDK feature switches, each pairing a string key identical to the constant's name with a
 * default on/off state; only CHECK_EMULATOR defaults to on.
 */
package com.quatadex.android.sdk;

public enum Feature {
    CLIENT_LOGGING("CLIENT_LOGGING", false),
    CHECK_EMULATOR("CHECK_EMULATOR", true),
    ANONYMOUS_MODE("ANONYMOUS_MODE", false),
    WITH_UTEST("WITH_UTEST", false);

    private final String key;
    private final Boolean enabledByDefault;

    Feature(String key, Boolean enabledByDefault) {
        this.key = key;
        this.enabledByDefault = enabledByDefault;
    }

    public String getKey() {
        return key;
    }

    public Boolean isEnabledByDefault() {
        return enabledByDefault;
    }
}
