/*
 * Reads the fullscreen interval from the Umeng online config and initializes fullscreen ads on
 * every registered network except Mopub, which MopubSetupTask sets up instead.
 */
package com.seltenix.advertisement;

import android.text.TextUtils;

import com.seltenix.advertisement.network.BaseAd;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

final class FullscreenInitTask implements Runnable {
    @Override
    public void run() {
        // The outer catch only logs, so an exception from one network's init also skips the
        // networks after it in the loop.
        try {
            Protocol.activity = (Cocos2dxActivity) Cocos2dxHelper.getActivity();

            String timer = UMMobclickController.getConfigParams("ad_fullscreen_interval");
            // A non-numeric config value throws here and is caught, leaving minInterval unchanged
            // so the network init still runs.
            try {
                if (!TextUtils.isEmpty(timer)) {
                    // The config is in seconds and minInterval is in milliseconds, so a value of
                    // "30" gives 30000.
                    FullscreenAd.minInterval = Long.valueOf(timer) * 1000;
                    LogHelper.Logger.warn("测试", "sInterval：" + FullscreenAd.minInterval);

                }
            }catch (Exception e){e.printStackTrace();}
            for (BaseAd baseAd : Protocol.adManagers.values()) {
                if (baseAd.getAdType().equals("Mopub"))
                    continue;

                baseAd.initFullscreen(Protocol.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.Logger.warn("fullscreen init", e.getMessage());
        }
    }
}
