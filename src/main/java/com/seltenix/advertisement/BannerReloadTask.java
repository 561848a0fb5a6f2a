/*
 * Starts banner loads for Admob's low banner, then AppLovin's high banner, then every manager in
 * Protocol.adManagers. It only starts the loads and shows nothing.
 */
package com.seltenix.advertisement;

import com.seltenix.advertisement.network.AdmobAdManager;
import com.seltenix.advertisement.network.AppLovinAds;
import com.seltenix.advertisement.network.BaseAd;

final class BannerReloadTask implements Runnable {
    public void run() {
        // Admob
        AdmobAdManager.getInstance().loadLowBanner();

        // Applovin
        AppLovinAds.getInstance().loadHighBanner();

        for (BaseAd ad : Protocol.adManagers.values()) {
            ad.loadBanner();
        }
    }
}
