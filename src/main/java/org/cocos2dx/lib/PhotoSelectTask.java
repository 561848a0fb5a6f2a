/*
 * Handles a picked or captured photo at filePath. With no requested size, the image is scaled to
 * the window, saved, handed to the media scanner, and its path is sent to native code. With a
 * requested size, ClipImageActivity is started to crop it, using request code REQUEST_PICTURE_CUT.
 * Any failure sends native code an empty path.
 */
package org.cocos2dx.lib;

import android.content.Intent;
import android.graphics.Bitmap;

import com.seltenix.util.LogHelper;

import java.io.File;

final class PhotoSelectTask implements Runnable {
    final String filePath;
    final Cocos2dxActivity activity;
    final boolean isTakePhoto;

    PhotoSelectTask(String filePath, Cocos2dxActivity activity, boolean isTakePhoto) {
        this.filePath = filePath;
        this.activity = activity;
        this.isTakePhoto = isTakePhoto;
    }

    public void run() {
        try {
            LogHelper.Logger.debug("photoInfo", "photoWidth" + ApplicationInfo.photoWidth);
            LogHelper.Logger.debug("photoInfo", "photoHeight" + ApplicationInfo.photoHeight);
            // Cropping is skipped only when both sizes are 0. For example, 0×0 saves directly,
            // while 0×300 or 300×300 goes to the crop screen.
            if (ApplicationInfo.photoWidth== 0&&ApplicationInfo.photoHeight ==0){
                LogHelper.Logger.debug("photoInfo", "filePath" + filePath);
                int width = Cocos2dxActivity.getWindowsWidth();
                int height = Cocos2dxActivity.getWindowsHeight();
                LogHelper.Logger.debug("photoInfo", "width " + width);
                LogHelper.Logger.debug("photoInfo", "height " + height);
                // The decoded image is bounded by the current window size. A null result means the
                // file could not be turned into a bitmap.
                Bitmap bitmap = ApplicationInfo.convertToBitmap(filePath, width, height);
                if (bitmap == null) {
                    // An empty string tells native code that there is no photo.
                    Cocos2dxHelper.nativeSetPhotoData("");
                } else {
                    String finalPath = org.cocos2dx.lib.view.ClipImageActivity.saveBitmap(activity, bitmap, 100);
                    try {
                        File file = new File(finalPath);
                        // The scan makes the saved file visible to galleries. A failure here is
                        // printed and still leaves the path reported below.
                        new MediaScanNotifier(
                                activity, file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogHelper.Logger.debug("photoInfo", "finalPath " + finalPath);
                    Cocos2dxHelper.nativeSetPhotoData(finalPath);
                }
            }else{
                Intent cropIntent = new Intent();
                cropIntent.putExtra("width", ApplicationInfo.photoWidth);
                cropIntent.putExtra("height", ApplicationInfo.photoHeight);
                cropIntent.putExtra("path", filePath);
                // isTakePhoto is passed on so the crop screen knows whether the image came from
                // the camera or from a pick.
                cropIntent.putExtra("isTakePhoto", isTakePhoto);
                cropIntent.setClass(activity, org.cocos2dx.lib.view.ClipImageActivity.class);
                activity.startActivityForResult(cropIntent, ApplicationInfo.REQUEST_PICTURE_CUT);
            }
        }catch (Exception e){
            e.printStackTrace();
            LogHelper.Logger.debug("测试", "错误:"+e.getMessage());
            // Any exception, from decoding, saving or starting the crop screen, still gives native
            // code an answer, namely an empty path.
            Cocos2dxHelper.nativeSetPhotoData("");
        }
    }
}
