/*
 * Runs a command string: it first hands the command to the registered control listener, if one is
 * set, and then checks it against three fixed launch commands. For a match, it asks
 * ApplicationInfo whether that command's target package is installed. If it is, it starts that
 * package's named activity; if not, it shows a short toast saying the client is missing. Any other
 * command only reaches the listener.
 */
package org.cocos2dx.lib;

import android.widget.Toast;

import com.seltenix.util.LogHelper.Logger;

final class AppLauncherRunnable implements Runnable {
    final Cocos2dxActivity activity;
    final String command;

    AppLauncherRunnable(String command, Cocos2dxActivity activity) {
        this.command = command;
        this.activity = activity;
    }

    public void run() {
        Logger.info("测试", "dosonthingbyLUa：" + this.command);
        // The listener sees every command, including the launch ones, before any launch check
        // runs; a null listener is skipped.
        if (ApplicationInfo.commonControlLister != null) {
            ApplicationInfo.commonControlLister.onControlEvent(this.command);
        }
        // These are separate ifs, but one command can equal at most one of the strings, so at most
        // one launch branch runs.
        if ("start_app_wx".equals(this.command)) {
            Logger.info("测试", "11111111111111");
            boolean isAppAvilible = ApplicationInfo.isAppAvilible(this.activity, "com.tencent.mm");
            Logger.info("测试", "222222222" + isAppAvilible);
            if (isAppAvilible) {
                ApplicationInfo.startAnotherApp("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            } else {
                Toast.makeText(this.activity, "微信客户端不存在，请安装。", Toast.LENGTH_SHORT).show();
            }
        }
        if ("start_app_qq".equals(this.command)) {
            if (ApplicationInfo.isAppAvilible(this.activity, "com.tencent.mobileqq")) {
                ApplicationInfo.startAnotherApp("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
            } else {
                Toast.makeText(this.activity, "QQ客户端不存在，请安装。", Toast.LENGTH_SHORT).show();
            }
        }
        if ("start_app_alipay".equals(this.command)) {
            if (ApplicationInfo.isAppAvilible(this.activity, "com.eg.android.AlipayGphone")) {
                ApplicationInfo.startAnotherApp("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.AlipayLogin");
            } else {
                Toast.makeText(this.activity, "支付宝客户端不存在，请安装。", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
