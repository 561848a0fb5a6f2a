package com.seltenix.common.http;

import java.io.File;

/**
 * Answer of a download: the written file, or the error (HTTP status or 0, and its message).
 */
public abstract class FileCallback {
    public abstract void onPreloadFile(File file);

    public abstract void onPreloadError(Throwable throwable, int errorNo, String strMsg);
}
