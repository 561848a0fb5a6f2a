/*
 * Runnable that asks the AdColony SDK for an interstitial, using the zone id stored under
 * "adcolony_fullscreen_id" and the controller's shared interstitial listener, then reports the
 * load start to the controller under its platformName. It reads and writes the controller's
 * initialized and adcolonyFlag fields directly, so those fields are state shared with the
 * controller.
 */
package com.seltenix.advertisement.network;

import com.adcolony.sdk.AdColony;
import com.seltenix.util.LogHelper.Logger;

import org.cocos2dx.lib.ApplicationInfo;

class AdColonyFullscreenLoader implements Runnable {
    final AdColonyAds adColonyController;

    AdColonyFullscreenLoader(AdColonyAds adColonyController) {
        this.adColonyController = adColonyController;
    }

    @Override
    public void run() {
        // Nothing is requested unless the controller is already initialized and adcolonyFlag is
        // clear.
        if (!this.adColonyController.initialized || this.adColonyController.adcolonyFlag) {
            return;
        }
        this.adColonyController.adcolonyFlag = true;
        Logger.i(this.adColonyController.logTag, "loadAdcolonyFullscreen wait");
        this.adColonyController.adcolonyFlag = false;
        Logger.i(this.adColonyController.logTag, "loadAdcolonyFullscreen start");
        Logger.i(this.adColonyController.logTag, "loadAdcolony fullscreen  zonid " + ApplicationInfo.getInfoByKey("adcolony_fullscreen_id"));
        AdColony.requestInterstitial(ApplicationInfo.getInfoByKey("adcolony_fullscreen_id"), this.adColonyController.interstitialListener);
        this.adColonyController.onFullscreenLoadStart(this.adColonyController.platformName);
        if (this.adColonyController.fullscreenReady);
    }
}
