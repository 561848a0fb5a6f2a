/*
 * Name matching ignores case, so "full" and "Full" both give FULL, and a null name skips the loop
 * entirely.
 */
package com.quatadex.android.util.config;

public enum LogLevel {
    FULL,
    DONT_LOG,
    NONE; // defaulting to NONE for unrecognized input

    public static LogLevel fromName(String name) {
        if (name != null) {
            for (LogLevel value : LogLevel.values()) {
                if (name.equalsIgnoreCase(value.name())) {
                    return value;
                }
            }
        }
        return NONE;
    }
}
