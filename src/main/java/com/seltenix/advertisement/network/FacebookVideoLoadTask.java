/*
 * Runnable that clears FacebookAds.videoReady, starts a rewarded-video load when the ad object
 * exists, then marks it ready only if the ad reports loaded and not invalidated right after the
 * load call.
 */
package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper.Logger;

class FacebookVideoLoadTask implements Runnable {

    /**
     * 适配器
     */
    final FacebookAds adapter;

    /**
     * 构造函数
     * @param adapter 适配器
     */
    FacebookVideoLoadTask(FacebookAds adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.videoReady = false;
        Logger.debug(adapter.TAG,"loadFacebook start");

        if (null != adapter.rewardedVideoAd) {
            adapter.onVideoLoadStart(adapter.networkName);

            adapter.rewardedVideoAd.loadAd();
        }

        //判断视频是否加载成功
        if (null != adapter.rewardedVideoAd && adapter.rewardedVideoAd.isAdLoaded() && !adapter.rewardedVideoAd.isAdInvalidated()) {
            adapter.videoReady = true;
        }
    }
}
