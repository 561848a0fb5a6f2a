/*
 * Shows at most one banner per run. First it resets and reloads any network whose failure count is
 * above its maximum. Then it records the show request and returns early when ads are not allowed
 * now or a banner already counts as shown. Without weighting, the first ready and enabled manager
 * in adManagers wins, then Admob low, then AppLovin high. With weighting, it walks
 * Protocol.getSecondaryAdInfos in list order and shows the first ready source. Each show raises
 * onBannerAdShow to C++ with the source name.
 */
package com.seltenix.advertisement;

import com.seltenix.advertisement.network.AdmobAdManager;
import com.seltenix.advertisement.network.AppLovinAds;
import com.seltenix.advertisement.network.BaseAd;
import com.seltenix.util.LogHelper;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxHelper;

final class BannerShowTask implements Runnable {
    public void run() {
        // 广告的失败次数大于最大失败次数时，重置失败次数并重新加载广告
        for (BaseAd ad : Protocol.adManagers.values()) {
            if (ad.getFailures() > ad.getMaxFailures()) {
                LogHelper.Logger.d("测试","banenr "+ad.getAdType()+"调用重置了");
                ad.setFailures(0);
                ad.loadBanner();
            }
        }

        //admob多级加载失败次数过多就重新加载
        if (AdmobAdManager.getInstance().getLoadAttempts() > AdmobAdManager.getInstance().getMaxFailures()) {
            LogHelper.Logger.d("测试","banenr "+AdmobAdManager.getInstance().getAdType()+"2调用重置了");
            AdmobAdManager.getInstance().setLoadAttempts(0);
            AdmobAdManager.getInstance().loadLowBanner();
        }

        // The AppLovin high banner gets the same reset and reload when its retry count goes above
        // the maximum.
        if (AppLovinAds.getInstance().getHighBannerRetryCount() > AppLovinAds.getInstance().getMaxFailures()) {
            LogHelper.Logger.d("测试","banenr "+AppLovinAds.getInstance().getAdType()+"2调用重置了");
            AppLovinAds.getInstance().setHighBannerRetryCount(0);
            AppLovinAds.getInstance().loadHighBanner();
        }

        LogHelper.Logger.d("测试","显示banner广告>>>");
        // This is set before the allow check, so a blocked run still records that a banner is
        // wanted.
        BannerAd.showRequested = true;
        // 判断是否允许广告展示，如果没有显示请求主动隐藏的banner广告，继续执行，否则不处理
        if (!Protocol.isAllowAdTime() || BannerAd.bannerShown) {
            return;
        }

        //权重算法
        if(!Protocol.isUseWeightArithmetic()) {
            // 遍历所有的展示广告
            for (BaseAd ad : Protocol.adManagers.values()) {
                // 如果广告已经准备好，而且开启，显示广告，然后返回
                if (ad.isBannerReady() && ad.isEnabled()) {
                    LogHelper.Logger.i("BannerAd", "showFacebookBanner");
                    ad.showBanner();
                    Cocos2dxHelper.sendCustomEventToCpp("onBannerAdShow", ad.getAdType());
                    return;
                }
            }

            // 如果都没有展示，展示admob的广告
            if (AdmobAdManager.getInstance().isLowBannerReady()) {
                LogHelper.Logger.i("BannerAd", "showADBanner2");
                AdmobAdManager.getInstance().showLowBanner();
                Cocos2dxHelper.sendCustomEventToCpp("onBannerAdShow", "Admob_Low");
                return;
            }

            if(AppLovinAds.getInstance().isHighBannerReady()) {
                LogHelper.Logger.i("BannerAd", "showApplovinBanner2");
                AppLovinAds.getInstance().showHighBanner();
                Cocos2dxHelper.sendCustomEventToCpp("onBannerAdShow", "Applovin_High");
            }
        }else{
            LogHelper.Logger.i(BannerAd.CLASS_NAME, "Show UseWeightArithmetic");
            ArrayList<AdEntry> adEntries = Protocol.getSecondaryAdInfos();
            // BannerRemoveTask clears this flag, so a hide that happens after the flag was set
            // above stops the weighted show.
            if (!BannerAd.showRequested) {
                LogHelper.Logger.i(BannerAd.CLASS_NAME, "isShow:" + BannerAd.showRequested);
                return;
            }else{
                LogHelper.Logger.i(BannerAd.CLASS_NAME, "isShow:" + BannerAd.showRequested);
                for(int i=0;i<adEntries.size();i++){
                    final AdEntry adEntry = adEntries.get(i);
                    LogHelper.Logger.i(BannerAd.CLASS_NAME, "Show check: " + adEntry.getName());
                    // "Admob_Low" and "Applovin_High" go to their fixed managers. Any other name
                    // is looked up in adManagers by name.
                    if(adEntry.getName().equals("Admob_Low")){
                        if (AdmobAdManager.getInstance().isLowBannerReady() && AdmobAdManager.getInstance().isLowEnabled()) {
                            LogHelper.Logger.i("BannerAd", "showADBanner2!");
                            AdmobAdManager.getInstance().showLowBanner();
                            // The higher count raises this entry's comparValue the next time it is
                            // computed, which moves it later in the order.
                            adEntry.incrementShowCount();
                            Cocos2dxHelper.sendCustomEventToCpp("onBannerAdShow", adEntry.getName());
                            return;
                        }
                    }else if(adEntry.getName().equals("Applovin_High")){
                        if (AppLovinAds.getInstance().isHighBannerReady() && AppLovinAds.getInstance().isHighEnabled()) {
                            LogHelper.Logger.i("BannerAd", "showApplovinBanner2!");
                            AppLovinAds.getInstance().showHighBanner();
                            adEntry.incrementShowCount();
                            Cocos2dxHelper.sendCustomEventToCpp("onBannerAdShow", adEntry.getName());
                            return;
                        }
                    }else{
                        try {
                            BaseAd ad = Protocol.adManagers.get(adEntry.getName());
                            if(ad != null){
                                // A registered source is shown only when its fullscreen ad and its
                                // banner are both ready and it is enabled. An unknown name gets a
                                // null lookup and is skipped.
                                if(ad.isFullscreenReady() && ad.isEnabled()){
                                    if (ad.isBannerReady() && ad.isEnabled()) {
                                        LogHelper.Logger.i("BannerAd", "showADBanner!");
                                        ad.showBanner();
                                        adEntry.incrementShowCount();
                                        Cocos2dxHelper.sendCustomEventToCpp("onBannerAdShow", adEntry.getName());
                                        return;
                                    }
                                }
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                            LogHelper.Logger.d("测试",ex.getMessage());
                        }

                    }
                }

            }
        }

    }
}
