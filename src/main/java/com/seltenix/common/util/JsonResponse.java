package com.seltenix.common.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server answer that is a JSON object. getString gives a key's value, or "" when the key is
 * missing or the answer is no JSON object.
 */
public class JsonResponse {
    private JSONObject json;

    public JsonResponse(String body) {
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            json = new JSONObject();
        }
    }

    public String getString(String key) {
        return json.optString(key);
    }
}
