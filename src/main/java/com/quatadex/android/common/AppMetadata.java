/*
 * Holds an app's name, VersionInfo and platform, all fixed once built; getVersionCode reads the
 * VersionInfo's number.
 */
package com.quatadex.android.common;

import com.quatadex.android.SdkConfig;
import com.quatadex.android.util.config.VersionInfo;

/**
 * The host app's name and version on its platform.
 */
public class AppMetadata {
    private final String name;
    private final VersionInfo version;
    private final SdkConfig.Platform platform;

    public AppMetadata(String name, VersionInfo version, SdkConfig.Platform platform) {
        this.name = name;
        this.version = version;
        this.platform = platform;
    }

    /**
     * Returns this same object, so callers asking for the application get the metadata itself.
     */
    public AppMetadata getApplication() {
        return this;
    }

    public String getName() {
        return name;
    }

    public int getVersionCode() {
        return version.getNumber();
    }

    public VersionInfo getVersionInfo() {
        return version;
    }

    /**
     * Returns the same VersionInfo as getVersionInfo.
     */
    public VersionInfo getApplicationVersion() {
        return version;
    }
}
