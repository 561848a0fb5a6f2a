package org.cocos2dx.lib;

import android.content.Intent;

/**
 * Opens the gallery to pick one image; the result comes back under request code 20110.
 */
final class SelectPhotoRunnable implements Runnable {
    final Cocos2dxActivity val$activity;
    final int val$height;
    final int val$width;

    SelectPhotoRunnable(int i, int i2, Cocos2dxActivity cocos2dxActivity) {
        this.val$width = i;
        this.val$height = i2;
        this.val$activity = cocos2dxActivity;
    }

    public void run() {
        ApplicationInfo.photoWidth = this.val$width;
        ApplicationInfo.photoHeight = this.val$height;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        this.val$activity.startActivityForResult(intent, ApplicationInfo.SELECT_PHOTO);
    }
}
