package com.quatadex.android.report;

import com.quatadex.android.common.DebugInfo;
import com.quatadex.android.support.ApiConstants.Reporting.ReportType;
import com.quatadex.android.util.JsonBuilder;

import org.json.JSONObject;

/**
 * Models a report of some kind.
 */
public abstract class Report extends ReportItem {

    protected ReportType type;
    protected String title;
    protected String message;
    protected String contact;

    private DebugInfo debugInfo = null;

    public Report(final ReportType type) {
        this.type = type;
    }

    public DebugInfo getDebugInfo() {
        return debugInfo;
    }

    /**
     * @return the contact of the person that created this report.
     */
    public String getContact() {
        return contact;
    }

    /**
     * Type of this report.
     *
     * @return report type.
     */
    public ReportType getType() {
        return type;
    }

    /**
     * @return a textual summary or description of the issue(s).
     */
    public String getMessage() {
        return message;
    }

    /**
     * Set the submitter's contact.
     *
     * @param contact which identifies the person who created the report
     */
    public void setContact(String contact) {
        this.contact = contact;
    }

    @Override
    public JSONObject getData() {
        JSONObject data = new JSONObject();

        JsonBuilder.put(data, "type", type.toString());
        JsonBuilder.put(data, "title", title);
        JsonBuilder.put(data, "message", message);
        JsonBuilder.put(data, "contact", contact);

        if (debugInfo != null) {
            JsonBuilder.put(data, "debug_info", debugInfo.toJson());
        }

        return data;
    }

    /**
     * Set the message (summary or description) of the issue(s).
     *
     * @param message which describes this report.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return the title of the report.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set the debug information that is associated to this report.
     *
     * @param info The debug information that is being associated to this report
     */
    public void setDebugInfo(DebugInfo info) {
        debugInfo = info;
    }

    /**
     * Set the title of the report.
     *
     * @param title which identifies this report.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
