package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

/**
 * Takes the results of the photo requests and carries the photo on to the game: the camera's
 * picture and the gallery's pick go to the crop step, the crop screen's file goes to the game.
 * Anything cancelled or missing reaches the game as an empty path.
 */
final class PhotoResultListener implements PreferenceManager.OnActivityResultListener {
    private static final PhotoResultListener INSTANCE = new PhotoResultListener();

    /** Added once per game activity (the engine keeps one set of listeners). */
    static void register() {
        Cocos2dxHelper.addOnActivityResultListener(INSTANCE);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean ok = resultCode == Activity.RESULT_OK;
        switch (requestCode) {
            case ApplicationInfo.TAKE_PHOTO:
                if (ok) {
                    ApplicationInfo.cropPhoto(ApplicationInfo.outputPath, true);
                } else {
                    Cocos2dxHelper.nativeSetPhotoData("");
                }
                return true;
            case ApplicationInfo.SELECT_PHOTO:
                if (ok && data != null && data.getData() != null) {
                    ApplicationInfo.cropPhoto(data.getData());
                } else {
                    Cocos2dxHelper.nativeSetPhotoData("");
                }
                return true;
            case ApplicationInfo.REQUEST_PICTURE_CUT:
                String path = ok && data != null ? data.getStringExtra("path") : null;
                ApplicationInfo.cropPath = path == null ? "" : path;
                Cocos2dxHelper.nativeSetPhotoData(ApplicationInfo.cropPath);
                return true;
            default:
                return false;
        }
    }
}
