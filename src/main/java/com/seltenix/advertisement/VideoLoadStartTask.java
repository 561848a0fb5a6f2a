/*
 * Resets AppLovin's second-video state and then starts a video load on every manager in
 * Protocol.adManagers.
 */
package com.seltenix.advertisement;

import com.seltenix.advertisement.network.AppLovinAds;
import com.seltenix.advertisement.network.BaseAd;
import com.seltenix.util.LogHelper;

final class VideoLoadStartTask implements Runnable {
    public void run() {
        try {
            // The reset runs before the loop, so AppLovin's loads start from a cleared
            // second-video state.
            AppLovinAds.getInstance().resetSecondVideoState();
            for (BaseAd ad : Protocol.adManagers.values()) {
                LogHelper.Logger.i(VideoAd.TAG, ad.getAdType() + "load start");
                ad.loadVideo();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
