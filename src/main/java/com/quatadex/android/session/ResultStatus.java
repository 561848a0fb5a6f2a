/*
 * Holds a result's numeric code and message, both fixed at construction.
 */
package com.quatadex.android.session;

public class ResultStatus {
    public final int code;
    public final String message;

    public ResultStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
