/*
 * Starts a camera capture into a fresh file in the external cache. The requested size, the file's
 * URI and its path are recorded in shared ApplicationInfo statics so the activity's result
 * handling can read them later.
 */
package org.cocos2dx.lib;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.seltenix.util.LogHelper.Logger;

import java.io.File;
import java.io.IOException;

final class CaptureImageRunnable implements Runnable {
    final Cocos2dxActivity activity;
    final int height;
    final int width;

    CaptureImageRunnable(int width, int height, Cocos2dxActivity activity) {
        this.width = width;
        this.height = height;
        this.activity = activity;
    }

    public void run() {
        // These are shared statics, so a second capture overwrites the values of the first.
        ApplicationInfo.photoWidth = this.width;
        ApplicationInfo.photoHeight = this.height;
        Logger.info("测试", this.width + "");
        Logger.info("测试", this.height + "");
        // The same file name is reused each time, and deleting then recreating it leaves an empty
        // file; an IOException is only printed and the capture still goes ahead.
        File file = new File(this.activity.getExternalCacheDir(), "output_image.jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            String authority = ApplicationInfo.getPackageName() + ".activity.PhotoActivity";
            Logger.info("测试", "authority：" + authority);
            ApplicationInfo.imageUri = FileProvider.getUriForFile(this.activity, authority, file);
        } else {
            ApplicationInfo.imageUri = Uri.fromFile(file);
        }
        ApplicationInfo.outputPath = file.getPath();
        // The action and the "output" extra are the values of MediaStore.ACTION_IMAGE_CAPTURE and
        // MediaStore.EXTRA_OUTPUT, which tell the camera to write the full image to imageUri.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", ApplicationInfo.imageUri);
        // The result comes back to activity's onActivityResult with request code 10110.
        this.activity.startActivityForResult(intent, ApplicationInfo.TAKE_PHOTO);
    }
}
