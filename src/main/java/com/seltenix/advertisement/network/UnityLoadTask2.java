package com.seltenix.advertisement.network;

import android.text.TextUtils;

import com.seltenix.util.LogHelper.Logger;
import com.unity3d.ads.UnityAds;

class UnityLoadTask2 implements Runnable {
    final UnityAdsManager adapter;
    UnityLoadTask2(UnityAdsManager manager) {
        adapter = manager;
    }
    @Override
    public void run() {
        // Readiness is cleared first and set again only if, after onVideoLoadStart returns, UnityAds
        // reports the non-empty placement as ready.
        adapter.rewardedVideoReady = false;
        adapter.adType = "rewardedVideo";
        Logger.debug(adapter.logTag3, "loadUnity start");
        adapter.onVideoLoadStart(adapter.networkName3);
        if (!TextUtils.isEmpty(adapter.adType) && UnityAds.isReady(adapter.adType)) {
            adapter.rewardedVideoReady = true;
        }
    }
}
