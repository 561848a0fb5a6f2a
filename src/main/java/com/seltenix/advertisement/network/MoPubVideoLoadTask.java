/*
 * Runnable that loads a MoPub rewarded video for one unit id: when the adapter is initialized it
 * clears bannerSet, reports the load start, requests the video and sets bannerSet only if MoPub
 * already has one for that id; otherwise it hands the id to loadAdByKey instead.
 */
package com.seltenix.advertisement.network;

import android.text.TextUtils;

import com.mopub.mobileads.MoPubRewardedVideos;
import com.seltenix.util.LogHelper.Logger;

class MoPubVideoLoadTask implements Runnable {

    /**
     * 适配器
     */
    final MoPubAdNetwork adapter;

    /**
     * 广告id
     */
    final String unitId;

    /**
     * 构造函数
     * @param adapter 适配器
     * @param unitId 广告的唯一id
     */
    MoPubVideoLoadTask(MoPubAdNetwork adapter, String unitId) {
        this.adapter = adapter;
        this.unitId = unitId;
    }

    @Override
    public void run() {
        if (adapter.initialized) {
            try {
                adapter.bannerSet = false;
                Logger.debug(adapter.TAG,adapter.platformName + "load unityId video start");
                adapter.onVideoLoadStart(adapter.platformName);

                // An empty or null id skips both the load and the availability check, so bannerSet
                // stays false.
                if (!TextUtils.isEmpty(unitId)) {
                    MoPubRewardedVideos.loadRewardedVideo(unitId);
                }

                if (!TextUtils.isEmpty(unitId) && MoPubRewardedVideos.hasRewardedVideo(unitId)) {
                    adapter.bannerSet = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(adapter.TAG,e.getMessage());
            }
        } else {
            Logger.debug(adapter.TAG,"loadVideo unitid is not HasInit");

            adapter.loadAdByKey(unitId);

        }

    }
}
