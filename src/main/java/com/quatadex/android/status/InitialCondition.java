/*
 * Builds a snapshot of the device as nested JSON. It covers screen orientation, battery level and
 * charging, last known location, network type, description and operator, and root, memory and
 * storage figures, with each group under its own key. ReportSender wraps the result in a
 * ConditionTree for each report it sends.
 */
package com.quatadex.android.status;

import android.content.Context;
import android.location.Location;

import com.quatadex.android.support.DeviceInfo;
import com.quatadex.android.util.JsonBuilder;

import org.json.JSONObject;

/**
 * The device's state when the SDK starts, grouped as the config's condition filter names them.
 */
public final class InitialCondition {

    private InitialCondition() {
    }

    public static JSONObject create(Context context) {
        JSONObject screen = new JSONObject();
        JsonBuilder.put(screen, "orientation", DeviceInfo.getScreenOrientation(context));

        JSONObject power = new JSONObject();
        JsonBuilder.put(power, "battery_level", DeviceInfo.getBatteryLevel(context));
        JsonBuilder.put(power, "charging", DeviceInfo.isCharging(context));

        JSONObject location = new JSONObject();
        Location last = DeviceInfo.getLastKnownLocation(context);
        // Without a known location, the location group stays an empty object rather than being
        // dropped, so all six groups are always present.
        if (last != null) {
            JsonBuilder.put(location, "latitude", last.getLatitude());
            JsonBuilder.put(location, "longitude", last.getLongitude());
        }

        JSONObject networking = new JSONObject();
        JsonBuilder.put(networking, "type", DeviceInfo.getNetworkType(context));
        JsonBuilder.put(networking, "description", DeviceInfo.getNetworkDescription(context));

        JSONObject telephony = new JSONObject();
        JsonBuilder.put(telephony, "operator", DeviceInfo.getNetworkOperator(context));

        // Root state plus memory and storage totals and free amounts, with storage split into
        // internal data and external.
        JSONObject system = new JSONObject();
        JsonBuilder.put(system, "rooted", DeviceInfo.isDeviceRooted());
        JsonBuilder.put(system, "total_memory", DeviceInfo.getTotalMemory());
        JsonBuilder.put(system, "available_memory", DeviceInfo.getAvailableMemory(context));
        JsonBuilder.put(system, "data_total", DeviceInfo.getDataTotalBytes());
        JsonBuilder.put(system, "data_available", DeviceInfo.getDataAvailableBytes());
        JsonBuilder.put(system, "external_total", DeviceInfo.getExternalStorageTotal());
        JsonBuilder.put(system, "external_available", DeviceInfo.getExternalStorageAvailableBytes());

        // E.g. the result reads
        // {"screen":{...},"power":{...},"location":{...},"networking":{...},"telephony":{...},"system":{...}}.
        JSONObject condition = new JSONObject();
        JsonBuilder.put(condition, "screen", screen);
        JsonBuilder.put(condition, "power", power);
        JsonBuilder.put(condition, "location", location);
        JsonBuilder.put(condition, "networking", networking);
        JsonBuilder.put(condition, "telephony", telephony);
        JsonBuilder.put(condition, "system", system);
        return condition;
    }
}
