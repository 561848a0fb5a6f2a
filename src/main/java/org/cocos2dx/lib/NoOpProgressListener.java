/*
 * Upload progress listener that ignores every update it receives.
 */
package org.cocos2dx.lib;

final class NoOpProgressListener implements org.cocos2dx.lib.net.http.upload.progress.ProgressListener {

    public void onProgress(long bytesWritten, long contentLength, int percent) {

    }

}
