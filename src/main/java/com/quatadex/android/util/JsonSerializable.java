/*
 * Types that can render themselves as an org.json JSONObject.
 */
package com.quatadex.android.util;

import org.json.JSONObject;

public interface JsonSerializable {
    JSONObject toJson();
}
