package com.quatadex.android.report;

import com.quatadex.android.support.ApiConstants.Reporting.ReportCategory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a condition tree given as JSON.
 */
public class ConditionTree extends ReportItem {

    /**
     * Constructs a condition tree with the specified JSON representation.
     *
     * @param tree JSON representation of the condition tree
     */
    public ConditionTree(String tree) {
        if(tree == null) throw new IllegalArgumentException("Condition tree must not be null");
        try {
            json = new JSONObject(tree);
        } catch (JSONException ignore) {
        }
    }

    @Override
    public ReportCategory getGroup() {
        return ReportCategory.CONDITION;
    }

    @Override
    public JSONObject getData() {
        return json;
    }

    private JSONObject json;
}
