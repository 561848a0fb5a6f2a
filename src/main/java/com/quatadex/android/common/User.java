/*
 * Holds one tester's four fields and converts them to and from JSON under the UserKeys names.
 * toJson writes the same keys fromJson reads, so a User survives a round trip.
 */
package com.quatadex.android.common;

import com.quatadex.android.support.ApiConstants.UserKeys;
import com.quatadex.android.util.JsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tester listed in the config: name, e-mail (which it signs in with), avatar URL and hash.
 */
public class User {
    private final String name;
    private final String email;
    private final String avatar;
    private final String hash;

    public User(String name, String email, String avatar, String hash) {
        this.name = name;
        this.email = email;
        this.avatar = avatar;
        this.hash = hash;
    }

    public static User fromJson(JSONObject json) {
        // optString gives an empty string for a missing key, so a partial object yields empty
        // fields rather than nulls.
        return new User(json.optString(UserKeys.NAME), json.optString(UserKeys.EMAIL),
                json.optString(UserKeys.AVATAR), json.optString(UserKeys.HASH));
    }

    public static User fromJson(String json) {
        try {
            return fromJson(new JSONObject(json));
        } catch (JSONException e) {
            // Text that is not a JSON object gives null, not an exception.
            return null;
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonBuilder.put(json, UserKeys.NAME, name);
        JsonBuilder.put(json, UserKeys.EMAIL, email);
        JsonBuilder.put(json, UserKeys.AVATAR, avatar);
        JsonBuilder.put(json, UserKeys.HASH, hash);
        return json;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }
}
