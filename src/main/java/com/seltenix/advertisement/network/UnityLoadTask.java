package com.seltenix.advertisement.network;

import android.text.TextUtils;

import com.seltenix.util.LogHelper.Logger;
import com.unity3d.ads.UnityAds;

class UnityLoadTask implements Runnable {
    final UnityAdsManager owner;

    UnityLoadTask(UnityAdsManager unityAdsManager) {
        this.owner = unityAdsManager;
    }

    @Override
    public void run() {
        this.owner.adType = "video";
        // The flag is cleared before loading, so a placement that is not ready leaves it false
        // rather than keeping an earlier value.
        this.owner.videoReady2 = false;
        Logger.info(this.owner.logTag3, "loadUnityFullscreen start");
        this.owner.onFullscreenLoadStart(this.owner.networkName3);
        // adType is set to "video" above, so the empty check matters only if loadAd changes it.
        if (!TextUtils.isEmpty(this.owner.adType) && UnityAds.isReady(this.owner.adType)) {
            this.owner.videoReady2 = true;
        }
    }
}
