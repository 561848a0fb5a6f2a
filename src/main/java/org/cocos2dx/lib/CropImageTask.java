package org.cocos2dx.lib;

import android.net.Uri;

/**
 * Hands a picked gallery image (a content Uri) on to the crop step as a file path.
 */
final class CropImageTask implements Runnable {
    final Uri uri;
    final Cocos2dxActivity activity;

    CropImageTask(Uri uri, Cocos2dxActivity activity) {
        this.uri = uri;
        this.activity = activity;
    }

    public void run() {
        String path = null;
        try {
            path = ApplicationInfo.getPath(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (path == null) {
            // An empty string tells the native side that no photo was produced.
            Cocos2dxHelper.nativeSetPhotoData("");
        } else {
            new PhotoSelectTask(path, activity, false).run();
        }
    }
}
