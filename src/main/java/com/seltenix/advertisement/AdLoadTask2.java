package com.seltenix.advertisement;

import com.seltenix.advertisement.network.AppLovinAds;
import com.seltenix.advertisement.network.BaseAd;
import com.seltenix.util.LogHelper;

final class AdLoadTask2 implements Runnable {
    public void run() {
        try {
            // The second video state is reset before any network is posted to load.
            AppLovinAds.getInstance().resetSecondVideoState();
            for (BaseAd t : Protocol.adManagers.values()) {
                LogHelper.Logger.i(VideoAd.TAG, t.getAdType() + "load start");
                t.loadVideo();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
