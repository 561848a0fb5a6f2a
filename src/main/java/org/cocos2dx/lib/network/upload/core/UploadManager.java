/*
 * Runs each upload on a new thread named after its upload id and reports the outcome twice: first
 * to the engine's listener, if any, then to the per-call callback, which must not be null.
 */
package org.cocos2dx.lib.network.upload.core;

import org.cocos2dx.lib.net.http.upload.progress.ProgressListener;
import org.cocos2dx.lib.network.upload.core.callback.UploadResultListener;

import java.io.File;
import java.util.Map;

/**
 * Runs uploads off the calling thread and reports each result to its callback and to the
 * engine's.
 */
public class UploadManager {
    private static UploadManager instance;

    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    public void upload(final Map<String, String> headParams, final String uploadId, final String filePath,
                       final String mimeType, final String url, final UploadResultListener callback,
                       final ProgressListener progressListener, final HttpEngine engine) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The upload id is passed to post() as the multipart boundary.
                    String response = engine.post(headParams, uploadId, new File(filePath), mimeType, url, progressListener);
                    if (engine.callback != null) engine.callback.onSuccess(response);
                    callback.onSuccess(response);
                } catch (Exception e) {
                    if (engine.callback != null) engine.callback.onFailure(e);
                    callback.onFailure(e);
                }
            }
        }, "upload-" + uploadId).start();
    }
}
