/*
 * Builds an ad dialog, picks an image that suits the screen orientation and shows it with the ad's
 * link, as long as the activity is not finishing. The new dialog is stored in the static
 * AdPushManager.adPushDialog, so each run overwrites the dialog from the run before. The dialog is
 * shown only when both an image and a URL are present.
 */
package com.seltenix.adpush;

import android.graphics.Bitmap;

import com.seltenix.util.LogHelper.Logger;
import com.seltenix.common.util.StringUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

class AdShowTask implements Runnable {
    final AdPushManager manager;
    final Cocos2dxActivity activity;
    final AdInfo adInfo;
    final AdDialog.Builder builder;

    AdShowTask(AdPushManager manager, AdDialog.Builder builder, AdInfo adInfo, Cocos2dxActivity cocos2dxActivity) {
        this.manager = manager;
        this.builder = builder;
        this.adInfo = adInfo;
        this.activity = cocos2dxActivity;
    }

    @Override
    public void run() {
        AdPushManager.adPushDialog = this.builder.build();
        boolean portraitScreen = AdPushManager.getInstance().isPortrait();
        // With a custom orientation set, this follows its inverse. Otherwise it is true on a
        // portrait screen.
        boolean portrait = Cocos2dxActivity.isNeedCustomOrition ? !Cocos2dxActivity.customOrition : portraitScreen;
        Bitmap image = null;
        // The horizontal image is tried only in landscape, and only when the ad has a non-empty
        // id.
        if (!portrait && !StringUtils.isEmpty(this.adInfo.getAdId())) {
            image = this.adInfo.getHorizontalBitmap();
        }
        // Fall back to the regular image, then to the horizontal one
        if (image == null) {
            image = this.adInfo.getBitmap();
            if (image == null) {
                image = this.adInfo.getHorizontalBitmap();
            }
        }
        String url = this.adInfo.getUrl();
        // If the image or the URL is null, nothing is shown, but the built dialog stays stored in
        // adPushDialog.
        if (image != null && url != null) {
            AdPushManager.adPushDialog.setData(image, url);
            try {
                // A finishing activity is skipped so the dialog is not shown on a window that is
                // going away; any exception from show is logged and dropped.
                if (!this.activity.isFinishing()) {
                    AdPushManager.adPushDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("测试", e.getMessage());
            }
        }
    }
}
