/*
 * Pairs an integer version number with a display name, offering JSON reading and writing, a Tree
 * form, a printable label and value equality over both fields.
 */
package com.quatadex.android.util.config;

import com.quatadex.android.common.Tree;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfo {
    private int number;
    private String name;

    public VersionInfo(int number, String name) {
        this.number = number;
        this.name = name;
    }

    public static VersionInfo empty() {
        return new VersionInfo(0, "");
    }

    public static VersionInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            // Same result as empty(): number 0 and an empty name.
            return new VersionInfo(0, "");
        }
        // optInt gives 0 when the key is missing or not a number, and optString gives an empty
        // string when the key is missing.
        int number = jsonObject.optInt("number");
        String name = jsonObject.optString("name");
        return new VersionInfo(number, name);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VersionInfo)) return false;

        VersionInfo that = (VersionInfo) o;

        if (number != that.number) return false;
        // Null-safe name comparison, matching the null check in hashCode.
        return (name != null) ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        int result = number;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("number", this.number);
            jsonObject.put("name", this.name);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        // Example: new VersionInfo(12, "2.1") prints as "2.1 (12)".
        return String.format("%s (%d)", name, number);
    }

    public int getNumber() {
        return number;
    }

    public Tree toTree() {
        Tree tree = new Tree();
        // Boxed explicitly so the Tree stores an Integer.
        tree.put("number", Integer.valueOf(this.number));
        tree.put("name", this.name);
        return tree;
    }
}
