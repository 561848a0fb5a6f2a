package com.seltenix.advertisement.network;

import android.text.TextUtils;

import com.seltenix.util.LogHelper.Logger;
import com.unity3d.ads.UnityAds;

class UnityVideoLoadTask implements Runnable {
    final UnityAdsManager adapter;
    UnityVideoLoadTask(UnityAdsManager manager) {
        adapter = manager;
    }
    @Override
    public void run() {
        // Readiness is cleared first and set again only if, after onVideoLoadStart returns, UnityAds
        // reports the non-empty placement as ready.
        adapter.rewardedVideoReady = false;
        adapter.placementId = "rewardedVideo";
        Logger.debug(adapter.logTag, "loadUnity start");
        adapter.onVideoLoadStart(adapter.networkName);
        if (!TextUtils.isEmpty(adapter.placementId) && UnityAds.isReady(adapter.placementId)) {
            adapter.rewardedVideoReady = true;
        }
    }
}
