package com.seltenix.advertisement.network;

import android.text.TextUtils;

import com.seltenix.util.LogHelper.Logger;
import com.unity3d.ads.UnityAds;

class UnityFullscreenLoadTask implements Runnable {
    final UnityAdsManager owner;

    UnityFullscreenLoadTask(UnityAdsManager unityAdsManager) {
        this.owner = unityAdsManager;
    }

    @Override
    public void run() {
        this.owner.placementId = "video";
        // The flag is cleared before loading, so a placement that is not ready leaves it false
        // rather than keeping an earlier value.
        this.owner.fullscreenReady = false;
        Logger.info(this.owner.logTag, "loadUnityFullscreen start");
        this.owner.onFullscreenLoadStart(this.owner.networkName);
        // placementId is set to "video" above, so the empty check matters only if another call
        // changes it meanwhile.
        if (!TextUtils.isEmpty(this.owner.placementId) && UnityAds.isReady(this.owner.placementId)) {
            this.owner.fullscreenReady = true;
        }
    }
}
