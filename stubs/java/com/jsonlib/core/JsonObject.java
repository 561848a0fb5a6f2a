package com.jsonlib.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the com.jsonlib JSON library's object, over org.json: a missing key, or a value of
 * another kind, throws IllegalArgumentException.
 */
public final class JsonObject {
    private final JSONObject object;

    JsonObject(JSONObject object) {
        this.object = object;
    }

    public String getString(String key) {
        try {
            return object.getString(key);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public int getInt(String key) {
        try {
            return object.getInt(key);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
