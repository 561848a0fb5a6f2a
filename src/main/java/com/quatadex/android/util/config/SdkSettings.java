/*
 * Bundles SDK settings read from JSON: a permission level, logging settings and update
 * information. fromJson takes the permissions, configuration and update keys and passes each one
 * to its own parser. toJson writes the same three keys back, and equals and hashCode both use all
 * three parts.
 */
package com.quatadex.android.util.config;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkSettings {
    private final UpdateInfo update;
    /**
     * Only permissions is public and reassignable; update is final and configuration has no
     * setter.
     */
    public LogLevel permissions;
    private LoggingSettings configuration;

    public SdkSettings(LogLevel permissions, LoggingSettings configuration, UpdateInfo update) {
        this.permissions = permissions;
        this.configuration = configuration;
        this.update = update;
    }

    public static SdkSettings createDefault() {
        return new SdkSettings(LogLevel.FULL, LoggingSettings.defaults(), UpdateInfo.empty());
    }

    public static SdkSettings fromJson(JSONObject json) {
        // A null object gives the defaults: FULL permissions, default logging settings and empty
        // update info. A missing key reaches its parser as an empty string (permissions) or null
        // (the two objects).
        if (null == json) {
            return createDefault();
        }
        LogLevel permissions = LogLevel.fromName(json.optString("permissions"));
        LoggingSettings configuration = LoggingSettings.parse(json.optJSONObject("configuration"));
        UpdateInfo update = UpdateInfo.parse(json.optJSONObject("update"));
        return new SdkSettings(permissions, configuration, update);
    }

    public JSONObject toJson() {
        JSONObject out = new JSONObject();
        // Any JSONException is swallowed, so the result can lack the key that failed and any key
        // after it.
        try {
            out.put("permissions", permissions.toString());
            out.put("configuration", configuration.toJson());
            out.put("update", update.toJson());
        } catch (JSONException ignore) {
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof  SdkSettings)) {
            return false;
        } else {
            SdkSettings oSdkSettings = (SdkSettings) o;
            if (!configuration.equals(oSdkSettings.configuration)) return false;
            // Unlike the other two parts, permissions is compared by reference.
            if (permissions != oSdkSettings.permissions) return false;
            if (!update.equals(oSdkSettings.update)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three fields that equals compares, using the multiplier 31.
        int result = update.hashCode();
        result = 31 * result + permissions.hashCode();
        result = 31 * result + configuration.hashCode();
        return result;
    }

    public UpdateInfo getUpdate() {
        return update;
    }

    public LoggingSettings getConfiguration() {
        return configuration;
    }
}
