/*
 * Admob listener for the low banner owned by AdmobAdManager: each callback records an analytics
 * event, load results are also forwarded to the Cocos2d-x side, a success marks the banner loaded
 * and may make its view visible, and a failure asks the manager to load again while its shared
 * attempt counter stays within maxFailures.
 */
package com.seltenix.advertisement.network;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.seltenix.advertisement.BannerAd;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class AdmobLowBannerListener extends AdListener {

    final AdmobAdManager adapter;

    /**
     * 构造函数
     *
     * @param adapter
     */
    AdmobLowBannerListener(AdmobAdManager adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded() {
        UMMobclickController.event("Admob_BannerAd_OnAdLoaded",
                null);
        adapter.lowBannerLoaded = true;

        Cocos2dxHelper.sendCustomEventToCpp("onBannerAdReceive",
                "Admob_Low");

        // The view is shown only when init was requested and bannerShown was not yet true.
        // Setting it here leaves later loads without any visibility change.
        if(true == BannerAd.showRequested) {
            if (true != BannerAd.bannerShown) {
                BannerAd.bannerShown = true;
                if(null != adapter.lowBannerAdView){
                    adapter.lowBannerAdView.setVisibility(View.VISIBLE);
                }

            }

        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Logger.error(adapter.logTag,
                "admob监听2  横幅广告加载失败！  错误信息为：" + errorCode);

        UMMobclickController.event("Admob_BannerAd_OnAdFailedToLoad", String.valueOf(errorCode));

        Cocos2dxHelper.sendCustomEventToCpp("onBannerAdLoadFail",
                "Admob_Low", errorCode);

        // Retry bound: with maxFailures 2 and loadAttempts starting at 0, failures seen at counts
        // 0, 1 and 2 each reload and the counter reaches 3, after which every failure only logs,
        // since nothing in this listener resets the counter.
        if (adapter.loadAttempts > adapter.maxFailures) {
            Logger.error("测试","banenr admob 超过最大失败次数了");
        } else {
            adapter.loadLowBanner();
            adapter.loadAttempts++;
        }
    }

    @Override
    public void onAdOpened() {
        UMMobclickController.event("Admob_BannerAd_OnAdOpened",
                null);
    }

    @Override
    public void onAdClosed() {
        UMMobclickController.event("Admob_BannerAd_OnAdClosed",
                null);
    }

    @Override
    public void onAdLeftApplication() {

        // Leaving the application is recorded under the click event name, so banner clicks are
        // counted from this callback.
        UMMobclickController.event("Admob_BannerAd_OnAdClicked", null);
    }
}
