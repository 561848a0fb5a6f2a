package com.quatadex.android.common;

import android.content.Context;
import android.os.Build;

import com.quatadex.android.sdk.SdkClient;
import com.quatadex.android.support.DeviceInfo;
import com.quatadex.android.util.JsonBuilder;

import org.json.JSONObject;

/**
 * What a report carries to help debugging: the client's breadcrumbs and custom properties (taken
 * from the client, so each goes with one report), the recent log and the device.
 */
public class DebugInfo {
    private final JSONObject json = new JSONObject();

    public DebugInfo(SdkClient client, Context context) {
        JsonBuilder.put(json, "breadcrumbs", client.popLogEntries());
        JsonBuilder.put(json, "custom_properties", client.popCustomProperties());
        JsonBuilder.put(json, "logcat", DeviceInfo.getLogcatBase64());
        JsonBuilder.put(json, "device", Build.MANUFACTURER + " " + Build.MODEL);
        JsonBuilder.put(json, "os_version", Build.VERSION.RELEASE);
        JsonBuilder.put(json, "orientation", DeviceInfo.getScreenOrientation(context));
    }

    public JSONObject toJson() {
        return json;
    }
}
