package com.jsonlib.core;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the com.jsonlib JSON library (not served under that name): parseArray reads a JSON
 * array of objects with org.json. Text that is not such an array throws
 * IllegalArgumentException.
 */
public final class JsonParser {
    private JsonParser() {
    }

    public static List<JsonObject> parseArray(String text) {
        try {
            JSONArray array = new JSONArray(text);
            List<JsonObject> list = new ArrayList<JsonObject>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(new JsonObject(array.getJSONObject(i)));
            }
            return list;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
