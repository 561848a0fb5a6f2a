/*
 * Lazily creates one shared loading dialog and shows it only if it is not already showing, so
 * repeated calls neither stack nor rebuild dialogs.
 */
package org.cocos2dx.lib;

import android.app.Activity;

import com.seltenix.util.LogHelper.Logger;

import org.cocos2dx.lib.view.LoadingDialog;

final class ShowLoadingDialogRunnable implements Runnable {
    final Activity activity;

    ShowLoadingDialogRunnable(Activity activity) {
        this.activity = activity;
    }

    public void run() {
        Logger.info("测试", "显示进度条");
        if (ApplicationInfo.loadingColorDialog == null) {
            // The mode is read only on first creation: "1" selects the first asset path, and any
            // other value, null included, selects the second; the cached dialog keeps that mode
            // and the first activity passed.
            if ("1".equals(ApplicationInfo.getInfoByKey("loding_mode")))
                ApplicationInfo.loadingColorDialog = new LoadingDialog(this.activity, "img/common_icon_b01.png", "1");
            else
                ApplicationInfo.loadingColorDialog = new LoadingDialog(this.activity, "img/loading", "0");

        }
        if (!ApplicationInfo.loadingColorDialog.isShowing()) {
            Logger.info("测试", "进度条不是正在显示");
            ApplicationInfo.loadingColorDialog.show();
        } else
            Logger.info("测试", "进度条正在显示");

    }
}
