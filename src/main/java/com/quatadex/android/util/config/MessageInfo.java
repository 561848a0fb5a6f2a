/*
 * Carries a server message's text and its hash, both starting as empty strings; parse fills them
 * from JSON and toJson writes the same two keys.
 */
package com.quatadex.android.util.config;

import com.quatadex.android.util.JsonBuilder;

import org.json.JSONObject;

public class MessageInfo {
    public String content = "";
    public String hash = "";

    public static MessageInfo parse(JSONObject jsonObject) {
        MessageInfo message = new MessageInfo();
        // A null object leaves both fields as empty strings.
        if (jsonObject != null) {
            message.content = jsonObject.optString("content", "");
            message.hash = jsonObject.optString("hash", "");
        }
        return message;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        JsonBuilder.put(jsonObject, "content", content);
        JsonBuilder.put(jsonObject, "hash", hash);
        return jsonObject;
    }
}
