/*
 * Runnable that hides banners on every network: it clears both BannerAd flags and hides the AdMob
 * low and AppLovin high banners. It then calls hideBanner on each registered manager whose type is
 * not Facebook.
 */
package com.seltenix.advertisement;

import com.seltenix.advertisement.network.AdmobAdManager;
import com.seltenix.advertisement.network.AppLovinAds;
import com.seltenix.advertisement.network.BaseAd;
import com.seltenix.util.LogHelper;

final class HideBannerTask implements Runnable {
    @Override
    public void run() {
        LogHelper.Logger.e("测试","隐藏 HideNoFacebook banner广告>>>");
        BannerAd.showRequested = false;
        BannerAd.bannerShown = false;
        AdmobAdManager.getInstance().hideLowBanner();
        AppLovinAds.getInstance().hideHighBanner();

        // Every network except Facebook refreshes its ad
        for (BaseAd ad : Protocol.adManagers.values()) {
            // Putting the literal first keeps a null ad type from throwing; such a manager still
            // gets hideBanner called.
            if (!"Facebook".equals(ad.getAdType())) {
                ad.hideBanner();
            }
        }
    }
}
