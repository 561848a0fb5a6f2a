/*
 * Initializes the Tapjoy fullscreen ad when Protocol.isAdEnabled reports the TapJoy_app_id key as
 * enabled. Otherwise it only logs a warning.
 */
package com.seltenix.advertisement;

import com.seltenix.advertisement.network.TapjoyAd;
import com.seltenix.util.LogHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

final class TapjoyInitTask implements Runnable {
    @Override
    public void run() {
        // The activity is refreshed first because initFullscreen below receives Protocol.activity.
        Protocol.activity = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
        boolean enableTapjoy = Protocol.isAdEnabled("TapJoy_app_id", "TapJoy_app_id");
        LogHelper.Logger.info(OfferwallAd.TAG, "enableTapjoy : " + enableTapjoy);
        if (enableTapjoy) {
            TapjoyAd.getInstance().initFullscreen(Protocol.activity);
            LogHelper.Logger.info(OfferwallAd.TAG, "startTapjoyVideo");
        } else {
            LogHelper.Logger.warn(OfferwallAd.TAG, "not start VungleVideo");
        }
    }
}
