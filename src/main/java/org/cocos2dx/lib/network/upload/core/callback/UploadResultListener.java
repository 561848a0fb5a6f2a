package org.cocos2dx.lib.network.upload.core.callback;

import android.util.Log;

/**
 * Told how an upload ended: the server's answer, or the failure. This base only logs it.
 */
public class UploadResultListener {
    private static final String TAG = "UploadResultListener";

    public void onSuccess(String response) {
        Log.d(TAG, "upload done: " + response);
    }

    public void onFailure(Exception e) {
        Log.e(TAG, "upload failed: " + e);
    }
}
