package com.quatadex.android.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON writes that never throw: a JSONException (a NaN number, say) leaves the target unchanged.
 */
public final class JsonBuilder {

    private JsonBuilder() {
    }

    /**
     * A null value removes the key, as JSONObject.put does.
     */
    public static void put(JSONObject target, String key, Object value) {
        try {
            target.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void put(JSONArray target, Object value) {
        target.put(value);
    }

    public static void append(JSONArray target, Object value) {
        target.put(value);
    }

    /**
     * Returns a copy of the array without the element at index.
     */
    public static JSONArray removeAt(JSONArray source, int index) {
        JSONArray copy = new JSONArray();
        for (int i = 0; i < source.length(); i++) {
            if (i != index) {
                copy.put(source.opt(i));
            }
        }
        return copy;
    }
}
