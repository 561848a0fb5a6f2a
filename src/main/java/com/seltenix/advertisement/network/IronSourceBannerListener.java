/*
 * IronSource banner callbacks for an IronSourceAd owner. A successful load sets bannerLoaded,
 * reports to analytics and the cocos2d-x side, then shows the banner when BannerAd's shared flags
 * ask for one. A failed load reports and reloads until the owner's failures count passes
 * maxFailures; after that, failures are only logged. Click, open and close events are only
 * tracked.
 */
package com.seltenix.advertisement.network;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.seltenix.advertisement.BannerAd;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class IronSourceBannerListener implements BannerListener {
    final IronSourceAd owner;

    IronSourceBannerListener(IronSourceAd ironSourceAd) {
        this.owner = ironSourceAd;
    }

    @Override
    public void onBannerAdLoaded() {
        this.owner.onBannerLoaded(this.owner.networkName);
        UMMobclickController.event("A_IronSource_BannerAd_OnAdLoaded", "_requestTime_" + this.owner.requestTime);
        // bannerLoaded is set before the show check below, so it is already true when showBanner
        // runs.
        this.owner.bannerLoaded = true;
        Cocos2dxHelper.sendCustomEventToCpp("onBannerAdReceive", this.owner.networkName);
        // showBanner runs only when a banner was requested, no hide was requested, and ad time is
        // allowed.
        if (true == BannerAd.showRequested && true != BannerAd.bannerShown && Protocol.isAllowAdTime()) {
            this.owner.showBanner();
        }
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // Any exception from the owner, analytics or the error object is printed here instead of
        // being thrown back into the SDK callback.
        try {
            this.owner.onBannerLoadFailed(this.owner.networkName);
            UMMobclickController.event("A_IronSource_BannerAd_OnAdFailedToLoad", ironSourceError.getErrorCode() + "_requestTime_" + this.owner.requestTime);
            // Reloads continue while failures is at most maxFailures. For example, if failures
            // starts at 0 and maxFailures is 3, reloads follow failures counted 0 through 3, four
            // in all, and the next failure is only logged. Nothing in this listener resets
            // failures.
            if (this.owner.failures > this.owner.maxFailures) {
                Logger.error("测试", "banenr ironsource 超过最大失败次数了");
            } else {
                Logger.error(this.owner.logTag, "IronSource监听  横幅广告加载失败！  错误信息为：" + ironSourceError.getErrorMessage());
                Cocos2dxHelper.sendCustomEventToCpp("onBannerAdLoadFail", this.owner.networkName, ironSourceError.getErrorCode());
                this.owner.loadBanner();
                // The count is raised after the reload is scheduled, so an exception from
                // loadBanner leaves it unchanged.
                this.owner.failures++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBannerAdClicked() {
        UMMobclickController.event("A_IronSource_BannerAd_OnAdClicked", null);
    }

    @Override
    public void onBannerAdScreenPresented() {
        UMMobclickController.event("A_IronSource_BannerAd_OnAdOpened", null);
    }

    @Override
    public void onBannerAdScreenDismissed() {
        UMMobclickController.event("A_IronSource_BannerAd_OnAdClosed", null);
    }

    @Override
    public void onBannerAdLeftApplication() {
        Logger.info(this.owner.logTag, "ironsource BannerAd onBannerAdLeftApplication ");
    }
}
