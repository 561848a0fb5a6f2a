/*
 * A debug-type report filed under the log category that adds a tag and a log level to the fields
 * Report serializes. The level starts at INFO until setLevel replaces it.
 */
package com.quatadex.android.report;

import com.quatadex.android.support.ApiConstants.Reporting.LogLevel;
import com.quatadex.android.support.ApiConstants.Reporting.ReportCategory;
import com.quatadex.android.support.ApiConstants.Reporting.ReportType;
import com.quatadex.android.util.JsonBuilder;

import org.json.JSONObject;

public class TaggedReport extends Report {

    private String tag;
    private LogLevel level = LogLevel.INFO;

    public TaggedReport() {
        super(ReportType.DEBUG);
    }

    /**
     * The name is mapped by LogLevel.fromName, so how an unknown name is handled depends on that
     * method.
     */
    public void setLevel(String loglevel) {
        this.level = LogLevel.fromName(loglevel);
    }

    public LogLevel getLogLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public JSONObject getData() {
        // Adds to the parent's object in place, so type, title, message, contact and any debug
        // info sit alongside tag and level.
        JSONObject parent = super.getData();
        JsonBuilder.put(parent, "tag", tag);
        JsonBuilder.put(parent, "level", level.label);
        return parent;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public ReportCategory getGroup() {
        return ReportCategory.LOG;
    }
}
