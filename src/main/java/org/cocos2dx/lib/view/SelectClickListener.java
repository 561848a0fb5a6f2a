/*
 * Handles the select button of the crop screen: it crops the image at imagePath to the clip view's
 * clip rectangle and cropSize, saves it, and returns the saved path to the caller as the "path"
 * extra with RESULT_OK. Small crops are saved at quality 100, the rest at the activity's quality,
 * refreshed from the "photho_quality" setting when it parses. Any failure just finishes the
 * activity.
 */
package org.cocos2dx.lib.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.cocos2dx.lib.ApplicationInfo;

import com.seltenix.util.LogHelper;

class SelectClickListener  implements View.OnClickListener{
    final ClipImageActivity activity;
    SelectClickListener(ClipImageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        try {
            LogHelper.Logger.log("测试", "点击了 iv_select");
            Bitmap bitmap = ClipImageActivity.cropBitmap(activity.clipView.getClipRect(), activity.cropSize, activity.imagePath);
            // Integer division means size < 0.5 holds only when size is 0: a getBitmapSize result
            // of 800 gives 0 and quality 100, while 5000 gives 4 and the configured quality.
            int size = ClipImageActivity.getBitmapSize(bitmap) / 1024;
            String path = "";
            if (size < 0.5) {
                LogHelper.Logger.log("测试", "size：" + size);
                path = ClipImageActivity.saveBitmap(activity, bitmap, 100);
            } else {
                try {
                    // If the setting is missing or not a number, the exception is logged and
                    // quality keeps its earlier value.
                    activity.quality = Integer.valueOf(ApplicationInfo.getInfoByKey("photho_quality"));
                    LogHelper.Logger.log("测试", "quality：" + activity.quality);
                } catch (Exception e) {
                    LogHelper.Logger.log("测试", e.getMessage());
                    e.printStackTrace();
                }
                path = ClipImageActivity.saveBitmap(activity, bitmap, activity.quality);
            }
            // 返回Data
            Intent intent = new Intent();
            intent.putExtra("path", path);
            // The result is set before finish so the caller receives the saved path.
            activity.setResult(ClipImageActivity.RESULT_OK, intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.Logger.log("测试", e.getMessage());
            // On any failure the activity closes without reaching setResult.
            activity.finish();
        }
    }
}
