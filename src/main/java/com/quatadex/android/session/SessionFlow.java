package com.quatadex.android.session;

import com.quatadex.android.common.SessionResult;
import com.quatadex.android.log.Logger;

/**
 * Where the steps of the sign-in report how they ended; the handler keeps the latest result.
 */
public class SessionFlow {
    private final ResultHandler resultHandler = new ResultHandler();

    public SessionResult createResult() {
        return new SessionResult();
    }

    public ResultHandler getResultHandler() {
        return resultHandler;
    }

    public static class ResultHandler {
        public SessionResult result;

        public void handle(SessionResult result) {
            this.result = result;
            Logger.info("SessionFlow", "result " + result.getStatus().code + " " + result.getStatus().message);
        }
    }
}
