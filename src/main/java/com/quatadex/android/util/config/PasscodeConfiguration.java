/*
 * Carries one setting, the passcode-regeneration URL, and converts it to and from JSON under the
 * key regenerate-passcode-url.
 */
package com.quatadex.android.util.config;

import com.quatadex.android.util.JsonBuilder;

import org.json.JSONObject;

public class PasscodeConfiguration {
    public String regeneratePasscodeUrl = "";

    public PasscodeConfiguration(String regeneratePasscodeUrl) {
        this.regeneratePasscodeUrl = regeneratePasscodeUrl;
    }

    /**
     * A null object or a missing key gives an empty URL rather than null, and toJson writes the
     * value back under the same key.
     */
    public static PasscodeConfiguration fromJson(JSONObject json) {
        PasscodeConfiguration result = new PasscodeConfiguration("");
        if (null == json) {
            return result;
        }
        result.regeneratePasscodeUrl = json.optString("regenerate-passcode-url", "");
        return result;
    }

    public JSONObject toJson() {
        JSONObject out = new JSONObject();
        JsonBuilder.put(out, "regenerate-passcode-url", regeneratePasscodeUrl);
        return out;
    }
}
