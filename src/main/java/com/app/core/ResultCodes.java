/*
 * Collects shared constants: negative error codes, status values and event codes, with some
 * derived from others so related codes stay adjacent.
 */
package com.app.core;

// Result, status and event codes.
interface ResultCodes {
    int NOT_FOUND = -1;
    long TIMEOUT_MILLIS = 2000;   // 2 seconds
    int RETRY_LIMIT = 7;

    int ERROR_FATAL = -900;
    int ERROR_CANCELLED = -117;
    int ERROR_ABORTED = -102;
    int ERROR_PERMISSION = -105;
    int ERROR_STORAGE = -109;
    int ERROR_SEQUENCE = -107;
    int ERROR_INVALID_STATE = -108;
    int ERROR_LIMIT = -111;
    int ERROR_UNKNOWN = -116;
    int ERROR_BUSY = -110;
    int ERROR_DENIED = -101;
    int ERROR_IO = -113;
    int ERROR_TIMEOUT_SUB = -112;
    int ERROR_NETWORK = -106;
    int ERROR_RUNNING = -104;
    int STATUS_ACTIVE = 0x0001;
    int STATUS_PENDING = 0x00c9;
    /**
     * 0x00c9 is 201, so this is 200.
     */
    int EVENT_RECEIVED = STATUS_PENDING - 1;
    int EVENT_SCHEDULED = 0x0258;
    int EVENT_CLOSED = 601;
    /**
     * 0x0385 is 901; the codes below count from it: 900, 902, 903, 904 and STATE_ENDED 905.
     */
    int EVENT_BASE = 0x0385;
    int EVENT_TIMED_OUT = EVENT_BASE - 1;
    int EVENT_FINISHED = EVENT_BASE + 1;
    int EVENT_OPENED = EVENT_BASE + 2;
    int EVENT_STARTED = EVENT_BASE + 3;

    /**
     * These share -1 with NOT_FOUND, so -1 alone cannot tell them apart.
     */
    int NO_HANDLE = -1;
    int NO_RESULT = -1;
    int STATE_ENDED = EVENT_BASE + 4;
}
