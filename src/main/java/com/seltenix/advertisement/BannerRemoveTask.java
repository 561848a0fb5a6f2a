package com.seltenix.advertisement;

import com.seltenix.advertisement.network.AdmobAdManager;
import com.seltenix.advertisement.network.AppLovinAds;
import com.seltenix.advertisement.network.BaseAd;
import com.seltenix.util.LogHelper;

final class BannerRemoveTask implements Runnable {
    public void run() {
        LogHelper.Logger.d("测试","隐藏 banner广告>>>");
        // Marks that no banner is wanted. The weighted branch of BannerShowTask checks this flag
        // before it shows anything.
        BannerAd.showRequested = false;
        // Clearing bannerShown as well lets the next BannerShowTask pass its hide check.
        BannerAd.bannerShown = false;
        // Hides the two fixed banners and then every registered manager's banner, because any one
        // of them may be the banner that is visible.
        AdmobAdManager.getInstance().hideLowBanner();
        AppLovinAds.getInstance().hideHighBanner();
        for (BaseAd ad : Protocol.adManagers.values()) {
            LogHelper.Logger.d("测试","ad hide "+ad.getAdType());
            ad.hideBanner();
        }
    }
}
