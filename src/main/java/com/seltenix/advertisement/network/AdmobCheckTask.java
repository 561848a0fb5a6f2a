/*
 * Runnable that clears the primary-interstitial ready flag on the shared AdmobAdManager, asks its
 * interstitial to load with the shared request from Protocol, reports the load start, and sets the
 * flag again only if the ad already reports loaded right after the load call.
 */
package com.seltenix.advertisement.network;

import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;

/**
 * 检查广告是否加载完毕的任务
 */
class AdmobCheckTask implements Runnable {

    /**
     * 适配器。主要是为了获取广告实例，和设置状态
     */
    final AdmobAdManager adapter;

    /**
     * 构造函数
     * @param adapter
     */
    AdmobCheckTask(AdmobAdManager adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        Logger.debug(adapter.logTag, "loadAdmob check");
        // Cleared first so that a missing ad object or a load that is not finished yet leaves the
        // manager marked not ready.
        adapter.primaryInterstitialReady = false;

        if (adapter.interstitialAd != null) {
            Logger.debug(adapter.logTag,"loadAdmob: ");

            // Any exception leaves primaryInterstitialReady false and is only logged.
            try {

                adapter.interstitialAd.loadAd(Protocol.admobRequest);

                adapter.onFullscreenLoadStart(adapter.platformName);

                if (adapter.interstitialAd.isLoaded()) {
                    adapter.primaryInterstitialReady = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(adapter.logTag,e.getMessage());
            }

        }
    }
}
