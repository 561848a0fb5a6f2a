/*
 * Holds a session's ResultStatus, which stays null until setStatus is first called.
 */
package com.quatadex.android.common;

import com.quatadex.android.session.ResultStatus;

public class SessionResult {
    private ResultStatus status;

    public ResultStatus getStatus() {
        return status;
    }

    public void setStatus(ResultStatus status) {
        this.status = status;
    }
}
