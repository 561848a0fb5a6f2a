/*
 * Reads a server reply into a detail text and a flag telling whether the reply carried an "email"
 * error array.
 */
package com.quatadex.android.api.login;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginResult {

    public String detail;
    public boolean hasEmail;

    public LoginResult(String detail, boolean hasEmail) {
        this.detail = detail;
        this.hasEmail = hasEmail;
    }

    public static LoginResult parse(JSONObject jsonObject) {
        JSONArray jsonEmail = jsonObject.optJSONArray("email");
        // Example: {"email":["Unknown"]} gives ("Unknown", true), {"detail":"Sent"} gives ("Sent",
        // false), and an empty email array gives ("", true).
        if (jsonEmail == null) {
            String detail = jsonObject.optString("detail", "");
            return new LoginResult(detail, false);
        } else {
            String detail = jsonEmail.optString(0, "");
            return new LoginResult(detail, true);
        }
    }
}
