/*
 * Converts between a JSONArray of tester objects and a raw List of User.
 */
package com.quatadex.android.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserJson {

    private UserJson() {
    }

    /**
     * A null array gives an empty list; entries that are not objects are skipped.
     */
    public static List parseUsers(JSONArray jsonUsers) {
        List<User> users = new ArrayList<>();
        if (jsonUsers != null) {
            for (int i = 0; i < jsonUsers.length(); i++) {
                // optJSONObject gives null for an entry that is not an object, which is how those
                // entries are skipped.
                JSONObject json = jsonUsers.optJSONObject(i);
                if (json != null) {
                    users.add(User.fromJson(json));
                }
            }
        }
        return users;
    }

    /**
     * Every element must be a User, or the cast throws ClassCastException; the array keeps the
     * list's order.
     */
    public static JSONArray toJsonArray(List users) {
        JSONArray array = new JSONArray();
        for (Object user : users) {
            array.put(((User) user).toJson());
        }
        return array;
    }
}
