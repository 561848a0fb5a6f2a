/*
 * Receives MoPub banner callbacks for one MoPubAdNetwork and passes them on to that network
 * object, analytics and the cocos2d-x side, each tagged with platformName. On a load it marks
 * which of the network's banner unit ids is ready, then shows the banner if a show is pending. On
 * a failure it reloads at once until the network's failures counter passes maxFailures. Clicks,
 * expands and collapses are only logged and counted in analytics.
 */
package com.seltenix.advertisement.network;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.seltenix.advertisement.BannerAd;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Relays MoPub banner callbacks for one MoPubAdNetwork to the ad object, analytics and the
 * cocos2d-x side, tagging each with platformName.
 */
class MoPubBannerListener implements MoPubView.BannerAdListener {
    final MoPubAdNetwork bannerAd;

    MoPubBannerListener(MoPubAdNetwork bannerAd) {this.bannerAd = bannerAd;}

    @Override
    public void onBannerLoaded(MoPubView moPubView) {
        // The owner hears of the load before the ready flags below are updated.
        bannerAd.onBannerLoaded(bannerAd.platformName);
        LogHelper.info(bannerAd.TAG, bannerAd.platformName + " onBannerLoaded  ");
        LogHelper.info(bannerAd.TAG, " getAdUnitId:  " + moPubView.getAdUnitId());
        UMMobclickController.event("A_MoPub_BannerAd_OnAdReceived", "_requestTime_" + bannerAd.requestTime);
        Cocos2dxHelper.sendCustomEventToCpp("onBannerAdReceive", bannerAd.platformName);
        // Any exception in the matching loop, for example from a null unit-id array, is logged and
        // does not stop the show check that follows.
        try {
            for (int i = 0; i < bannerAd.bannerUnitIds.length; i++) {
                // bannerReady is indexed in parallel with bannerUnitIds: with unit ids {"A","B"}
                // and a loaded view whose id is "B", bannerReady[1] becomes true. If an id appears
                // twice, both slots are marked.
                if (moPubView.getAdUnitId().equals(bannerAd.bannerUnitIds[i])) {
                    LogHelper.info(bannerAd.TAG, bannerAd.platformName + " moPubView.getAdUnitId() i  " + i + moPubView.getAdUnitId());
                    bannerAd.bannerReady[i] = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.error(bannerAd.TAG, e.getMessage());
        }
        // The banner is shown only when all three hold: a show was requested, no banner is shown
        // yet, and Protocol.isAllowAdTime() allows ads now. Otherwise the load only marks
        // readiness.
        if (true == BannerAd.showRequested) {
            if (true != BannerAd.bannerShown) {
                if (Protocol.isAllowAdTime()) {
                    bannerAd.showBanner();
                }
            }
        }
    }

    @Override
    public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
        // The failure goes to the owner before the retry decision, so it is reported even past the
        // limit.
        bannerAd.onBannerLoadFailed(bannerAd.platformName);
        UMMobclickController.event("A_Moupub_BannerAd_OnAdFailedToLoad", String.valueOf(moPubErrorCode.getIntCode()) + "_requestTime_" + bannerAd.requestTime);
        LogHelper.info(bannerAd.TAG, bannerAd.platformName + " onBannerFailed  ");
        // Retries continue while failures is at most maxFailures: starting from 0 with maxFailures
        // 2, that gives three reloads.
        if (bannerAd.failures > bannerAd.maxFailures) {
            LogHelper.error("测试","banenr facebook 超过最大失败次数了");
        } else {
            LogHelper.error(bannerAd.TAG, "mopub监听  横幅广告加载失败！  错误码为：" + moPubErrorCode.getIntCode());
            LogHelper.error(bannerAd.TAG, "mopub监听  横幅广告加载失败！  错误信息为：" + moPubErrorCode);
            // C++ gets the fail event only while retries remain.
            Cocos2dxHelper.sendCustomEventToCpp("onBannerAdLoadFail", bannerAd.platformName, moPubErrorCode.getIntCode());
            if (bannerAd.failures > bannerAd.maxFailures) {
                LogHelper.error("测试","banner mopub 超过最大失败次数了");
            } else {
                // The reload is issued at once with no delay, and the counter is raised after the
                // call.
                bannerAd.loadBanner();
                bannerAd.failures++;
            }
        }
    }

    @Override
    public void onBannerClicked(MoPubView moPubView) {
        LogHelper.info(bannerAd.TAG, "MoPub onBannerClicked  ");
        UMMobclickController.event("A_Moupub_BannerAd_OnAdClicked", null);
    }

    @Override
    public void onBannerExpanded(MoPubView moPubView) {
        LogHelper.info(bannerAd.TAG, "MoPub onBannerExpanded  ");
        UMMobclickController.event("A_Moupub_BannerAd_OnAdExpanded", null);
    }

    @Override
    public void onBannerCollapsed(MoPubView moPubView) {
        LogHelper.info(bannerAd.TAG, "MoPub onBannerCollapsed  Sent when an expanded banner has collapsed back to its original size");
        UMMobclickController.event("A_Moupub_BannerAd_OnAdCollapsedd", null);
    }
}
