/*
 * Base for serializable report entries. Each item stamps its creation time in seconds at
 * construction, and toJson wraps the subclass's group label, that timestamp and the subclass's
 * getData object into one JSON object. Subclasses supply getGroup and getData, and isUploadable
 * defaults to false.
 */
package com.quatadex.android.report;

import com.quatadex.android.support.ApiConstants.Reporting.ReportCategory;
import com.quatadex.android.support.SdkUtils;
import com.quatadex.android.util.JsonBuilder;
import com.quatadex.android.util.JsonSerializable;

import org.json.JSONObject;

/**
 * Basic unit of a report, serialized with its group, timestamp and data.
 */
public abstract class ReportItem implements JsonSerializable {

    private double timestamp;

    public ReportItem() {
        this.timestamp = SdkUtils.currentTimeSeconds();
    }

    public double getTimestamp() {
        return timestamp;
    }

    public boolean isUploadable() {
        return false;
    }

    public abstract JSONObject getData();

    @Override
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        JsonBuilder.put(result, "group", getGroup().label);
        JsonBuilder.put(result, "timestamp", timestamp);
        JsonBuilder.put(result, "data", getData());
        return result;
    }

    /**
     * Replaces the construction-time value, which toJson then emits under "timestamp".
     */
    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    public abstract ReportCategory getGroup();

}
