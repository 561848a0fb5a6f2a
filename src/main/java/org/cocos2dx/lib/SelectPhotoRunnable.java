package org.cocos2dx.lib;

import android.content.Intent;

/**
 * Opens the gallery to pick one image; the result comes back under request code 20110.
 */
final class SelectPhotoRunnable implements Runnable {
    final Cocos2dxActivity activity;
    final int height;
    final int width;

    SelectPhotoRunnable(int width, int height, Cocos2dxActivity activity) {
        this.width = width;
        this.height = height;
        this.activity = activity;
    }

    public void run() {
        ApplicationInfo.photoWidth = this.width;
        ApplicationInfo.photoHeight = this.height;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        this.activity.startActivityForResult(intent, ApplicationInfo.SELECT_PHOTO);
    }
}
