/*
 * Serializes a single address as a JSON object with one key, "email"; the context argument is not
 * used.
 */
package com.quatadex.android.api.login;

import android.content.Context;

import com.quatadex.android.util.JsonBuilder;
import com.quatadex.android.api.JsonPayload;

import org.json.JSONObject;

public class EmailPayload implements JsonPayload {

    String email;

    public EmailPayload(String email) {
        this.email = email;
    }

    @Override
    public String toJson(Context context) {
        JSONObject jsonObject = new JSONObject();
        JsonBuilder.put(jsonObject, "email", email);
        return jsonObject.toString();
    }
}
