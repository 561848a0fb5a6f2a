package org.cocos2dx.lib.net.http.upload.progress;

/**
 * Told how much of an upload's body has been written.
 */
public interface ProgressListener {
    void onProgress(long bytesWritten, long contentLength, int percent);
}
