package com.quatadex.android.report;

import com.quatadex.android.attachment.Attachment;
import com.quatadex.android.support.ApiConstants.Reporting;
import com.quatadex.android.support.ApiConstants.Reporting.ReportCategory;
import com.quatadex.android.support.ApiConstants.Reporting.ReportType;
import com.quatadex.android.support.HashUtils;
import com.quatadex.android.util.JsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Models an issue report.
 */
public class IssueReport extends Report {

    private List attachments;
    private int expectedCount;
    private String issueId;
    private JSONArray modifiedKeys;
    private JSONArray originalKeys;

    /**
     * Construct a new issue report
     *
     * @param type the type of issue report.
     */
    public IssueReport(ReportType type) {
        super(type);
        this.expectedCount = 0;
        this.issueId = HashUtils.generateId();
        this.originalKeys = new JSONArray();
        this.modifiedKeys = new JSONArray();
        this.attachments = new ArrayList<>();
    }

    /**
     * The issue id is only written to the JSON data when the report has attachments.
     * @return the issueId
     */
    public String getIssueId() {
        return issueId;
    }

    public boolean keysMatch(int expected) {
        return originalKeys.length() + modifiedKeys.length() == expected;
    }

    /**
     * @return an unmodifiable view of the attachments.
     */
    public List getAttachments() {
        return Collections.unmodifiableList(attachments);
    }

    @Override
    public boolean isUploadable() {
        return true;
    }

    /**
     * @return the number of attachments.
     */
    public int getAttachmentCount() {
        return attachments.size();
    }

    @Override
    public ReportCategory getGroup() {
        return ReportCategory.ISSUE;
    }

    @Override
    public JSONObject getData() {
        JSONObject data = super.getData();

        if (getAttachmentCount() > 0) {
            JsonBuilder.put(data, Reporting.ISSUE_ID, issueId);
        }

        JSONObject keyTree = new JSONObject();

        JsonBuilder.put(keyTree, "original", originalKeys);
        JsonBuilder.put(keyTree, "modified", modifiedKeys);

        JsonBuilder.put(data, "keys", keyTree);

        return data;
    }

    public void setExpectedCount(int value) {
        expectedCount = value;
    }

    /**
     * Add an attachment made of two files.
     * @param thumb
     * @param full
     */
    public void addAttachment(File thumb, File full) {
        attachments.add(new Attachment(thumb, full));
    }

    /**
     * Add a key for this report, to the modified or to the original keys.
     * @param key the key
     * @param modifiedWithSHIFT whether the key goes to the modified keys.
     */
    public void addKey(String key, boolean modifiedWithSHIFT) {
        if (modifiedWithSHIFT) {
            JsonBuilder.put(modifiedKeys, key);
        } else {
            JsonBuilder.put(originalKeys, key);
        }
    }

    public int getExpectedCount() {
        return expectedCount;
    }
}
