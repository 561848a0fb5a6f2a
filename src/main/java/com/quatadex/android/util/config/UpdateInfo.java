/*
 * Describes an available update: its version, a download link and a changelog. parse and toJson
 * use the same three key constants. empty() and a null object both give a version of 0 with empty
 * strings.
 */
package com.quatadex.android.util.config;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfo {
    private static final String VERSION_KEY = "current_version";
    private static final String LINK_KEY = "link";
    private static final String CHANGELOG_KEY = "changelog";
    public VersionInfo currentVersion;
    public String link;
    public String changelog;

    public UpdateInfo(VersionInfo currentVersion, String link, String changelog) {
        this.currentVersion = currentVersion;
        this.link = link;
        this.changelog = changelog;
    }

    /**
     * Empty strings rather than nulls keep equals and hashCode, which call methods on link and
     * changelog directly, working.
     */
    public static UpdateInfo empty() {
        return new UpdateInfo(VersionInfo.empty(), "", "");
    }

    public static UpdateInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return empty();
        }
        // VersionInfo.parse handles a missing "current_version" itself, returning number 0 and an
        // empty name.
        VersionInfo version = VersionInfo.parse(jsonObject.optJSONObject(VERSION_KEY));
        String link = jsonObject.optString(LINK_KEY);
        String changelog = jsonObject.optString(CHANGELOG_KEY);
        return new UpdateInfo(version, link, changelog);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpdateInfo)) return false;

        UpdateInfo that = (UpdateInfo) o;

        if (!changelog.equals(that.changelog)) return false;
        if (!link.equals(that.link)) return false;
        return currentVersion.equals(that.currentVersion);

    }

    @Override
    public int hashCode() {
        int result = currentVersion.hashCode();
        result = 31 * result + link.hashCode();
        result = 31 * result + changelog.hashCode();
        return result;
    }

    /**
     * False for both null and an empty link.
     */
    public boolean hasLink() {
        return !TextUtils.isEmpty(link);
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(LINK_KEY, this.link);
            jsonObject.put(CHANGELOG_KEY, this.changelog);
            // With a null version, JSONObject.put removes the key, and parse later turns that
            // absence into the empty VersionInfo.
            jsonObject.put(VERSION_KEY, this.currentVersion != null ? this.currentVersion.toJson() : null);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

}
