/*
 * Starts a rewarded video load on the adapter's shared rewardedVideoAd, taking the unit id and
 * optional prebuilt request from Protocol's static fields. It then attaches the adapter's
 * rewardedListener and records readiness in the adapter's flags.
 */
package com.seltenix.advertisement.network;

import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;

/**
 * Loads the rewarded video under admobVideoUnitId when the adapter is active, or admobLowVideoUnitId
 * otherwise. An empty id skips the load.
 */
class AdmobLoadTask implements Runnable {

    /**
     * 适配器
     */
    final AdmobAdManager adapter;

    /**
     * 构造函数
     *
     * @param adapter
     */
    AdmobLoadTask(AdmobAdManager adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        Logger.debug(adapter.logTag, "loadAdmob start");
        //广告实例为空时不加载
        if (null != adapter.rewardedVideoAd) {
            // A prebuilt Protocol.admobVideoRequest is reused when present; otherwise each load
            // builds a fresh default AdRequest.
            if (null != Protocol.admobVideoRequest) {
                if (adapter.active) {
                    if (!TextUtils.isEmpty(Protocol.admobVideoUnitId))
                    {
                        Logger.debug(adapter.logTag, "loadAdmob 加载的key为: " + Protocol.admobVideoUnitId);
                        adapter.rewardedVideoAd.loadAd(Protocol.admobVideoUnitId,
                                Protocol.admobVideoRequest);
                        // Only the active path reports onVideoLoadStart; the low path loads
                        // without it.
                        adapter.onVideoLoadStart(adapter.platformName);
                    }
                } else {

                    if (!TextUtils.isEmpty(Protocol.admobLowVideoUnitId)) {
                        Logger.debug(adapter.logTag, "loadAdmob2 加载的key为: " + Protocol.admobLowVideoUnitId);
                        adapter.rewardedVideoAd.loadAd(Protocol.admobLowVideoUnitId,
                                Protocol.admobVideoRequest);
                    }
                }
            } else {
                if (adapter.active) {
                    if (!TextUtils.isEmpty(Protocol.admobVideoUnitId)) {

                        Logger.debug(adapter.logTag, "loadAdmob 加载的key为: " + Protocol.admobVideoUnitId);
                        adapter.rewardedVideoAd.loadAd(Protocol.admobVideoUnitId,
                                new AdRequest.Builder().build());
                        adapter.onVideoLoadStart(adapter.platformName);
                    }
                } else {
                    if (!TextUtils.isEmpty(Protocol.admobLowVideoUnitId)) {

                        Logger.debug(adapter.logTag, "loadAdmob2 加载的key为: " + Protocol.admobLowVideoUnitId);
                        adapter.rewardedVideoAd.loadAd(Protocol.admobLowVideoUnitId,
                                new AdRequest.Builder().build());
                    }
                }
            }

            // The listener is attached after loadAd is called, and also when both unit ids were
            // empty and nothing was loaded.
            adapter.rewardedVideoAd.setRewardedVideoAdListener(adapter.rewardedListener);
        } else {
            return;
        }
        //判断视频是否加载成功
        if (adapter.rewardedVideoAd != null && adapter.rewardedVideoAd.isLoaded()) {
            if (adapter.active) {
                adapter.rewardedReady = true;
            } else {
                adapter.lowRewardedReady = true;
            }
        }
    }
}
