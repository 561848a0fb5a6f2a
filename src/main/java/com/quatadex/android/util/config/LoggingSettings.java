/*
 * Holds the logging configuration: whether to log on an emulator, a Reporting.LogLevel threshold
 * and the set of condition categories to record. parse builds it from a JSON object and falls back
 * to defaults() only when the whole object is null. toJson writes the same three keys, so a filter
 * survives a round trip as key-to-true entries. isLoggable compares a named level against a
 * threshold by enum order.
 */
package com.quatadex.android.util.config;

import com.quatadex.android.support.ApiConstants.Reporting;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoggingSettings {

    public static final String TAG = LoggingSettings.class.getSimpleName();
    /**
     * Used both by defaults() and as the fallback when "log_emulator" is absent from parsed JSON.
     */
    private static final boolean DEFAULT_LOG_EMULATOR = true;
    boolean logEmulator;
    Reporting.LogLevel loggingLevel;
    Set<LoggingCondition> conditionFilter;

    public LoggingSettings(boolean logEmulator, Reporting.LogLevel loggingLevel, Set<LoggingCondition> conditionFilter) {
        this.logEmulator = logEmulator;
        this.loggingLevel = loggingLevel;
        this.conditionFilter = conditionFilter;
    }

    /**
     * Collects only conditions whose key maps to true, in the enum's declaration order; a null
     * object or one with no true keys gives an empty set. Example:
     * {"screen":true,"power":false,"networking":true} gives {SCREEN, NETWORK}.
     */
    static Set<LoggingCondition> parseConditionFilter(JSONObject jsonObject) {
        Set<LoggingCondition> set = new LinkedHashSet<>();
        if (jsonObject != null) {
            for (LoggingCondition lc : LoggingCondition.values()) {
                if (jsonObject.optBoolean(lc.getKey(), false)) {
                    set.add(lc);
                }
            }
        }
        return set;
    }

    public static LoggingSettings defaults() {
        LinkedHashSet<LoggingCondition> conditionsFilter = new LinkedHashSet<>();
        conditionsFilter.add(LoggingCondition.SCREEN);
        conditionsFilter.add(LoggingCondition.LOCATION);
        conditionsFilter.add(LoggingCondition.NETWORK);
        return new LoggingSettings(DEFAULT_LOG_EMULATOR, Reporting.LogLevel.INFO, conditionsFilter);
    }

    public static LoggingSettings parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return LoggingSettings.defaults();
        }
        boolean log = jsonObject.optBoolean("log_emulator", DEFAULT_LOG_EMULATOR);
        Reporting.LogLevel logLevel = Reporting.LogLevel.fromName(jsonObject.optString("logging_level", null));
        // A present object without "condition_filter" gives an empty filter, not the three
        // conditions defaults() picks.
        Set<LoggingCondition> conditionsFilter = parseConditionFilter(jsonObject.optJSONObject("condition_filter"));
        return new LoggingSettings(log, logLevel, conditionsFilter);
    }

    /**
     * A name passes when its level's ordinal is at or below currentLevel's, so the declaration
     * order of Reporting.LogLevel decides filtering; reordering that enum changes which entries
     * are logged.
     */
    public static boolean isLoggable(String logName, Reporting.LogLevel currentLevel) {
        Reporting.LogLevel level = Reporting.LogLevel.fromName(logName);
        return level.ordinal() <= currentLevel.ordinal();
    }

    public Reporting.LogLevel getLoggingLevel() {
        return loggingLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoggingSettings)) return false;
        LoggingSettings that = (LoggingSettings) o;
        if (logEmulator != that.logEmulator) return false;
        if (conditionFilter != null ? !conditionFilter.equals(that.conditionFilter) : that.conditionFilter != null)
            return false;
        return !(loggingLevel != null ? !loggingLevel.equals(that.loggingLevel) : that.loggingLevel != null);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields equals compares, with the usual multiplier 31, so equal
        // settings hash alike; the set's hash depends only on its contents.
        int result = (logEmulator ? 1 : 0);
        result = 31 * result + (loggingLevel != null ? loggingLevel.hashCode() : 0);
        result = 31 * result + (conditionFilter != null ? conditionFilter.hashCode() : 0);
        return result;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("log_emulator", logEmulator);
            jsonObject.put("logging_level", loggingLevel.label);
            JSONObject conditionFilterObject = new JSONObject();
            // Only selected conditions are written, each as key: true, which is exactly what
            // parseConditionFilter reads back; unselected ones are left out rather than written as
            // false.
            for (LoggingCondition condition : conditionFilter) {
                conditionFilterObject.put(condition.getKey(), true);
            }
            jsonObject.put("condition_filter", conditionFilterObject);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    public Set<LoggingCondition> getConditionFilter() {
        return conditionFilter;
    }

    public enum LoggingCondition {
        SCREEN("screen"),
        POWER("power"),
        LOCATION("location"),
        /**
         * The JSON key is "networking", not the constant's name, so parsing and writing go through
         * getKey.
         */
        NETWORK("networking"),
        TELEPHONY("telephony"),
        SYSTEM("system"),
        CUSTOM("custom");

        private String value;

        LoggingCondition(String value) {
            this.value = value;
        }

        public String getKey() {
            return value;
        }
    }
}
