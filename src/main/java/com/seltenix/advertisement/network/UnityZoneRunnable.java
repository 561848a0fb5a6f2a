/*
 * Runs the callback for a Unity ad zone that has finished loading, using the owning
 * UnityAdsListener's network for state and reporting. "video" is handled as a fullscreen load and
 * "rewardedVideo" as a rewarded video load. The other named zones, and any unknown name, do
 * nothing.
 */
package com.seltenix.advertisement.network;

import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class UnityZoneRunnable implements Runnable {
    final UnityAdsListener owner;
    final String zoneName;

    UnityZoneRunnable(UnityAdsListener owner, String zoneName) { this.owner = owner; this.zoneName = zoneName; }

    @Override
    public void run() {
        // A String switch on a null zoneName throws NullPointerException. There is no default, so
        // unknown names fall through silently.
        switch (zoneName) {
            // "video" counts as a fullscreen ad: it marks fullscreenReady and sets
            // Protocol.adsPaused.
            case "video":
                LogHelper.info(owner.network.logTag, "unityPlacementId: " + owner.network.placementId);
                owner.network.onFullscreenLoaded(owner.network.networkName);
                UMMobclickController.event("A_Unity_FullScreenAd_OnAdReceived", "_requestTime_" + owner.network.requestTime);
                Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdReceive",owner.network.networkName);
                // The flag is set after C++ is notified, while the rewarded case below sets it
                // before notifying C++.
                owner.network.fullscreenReady = true;
                Protocol.adsPaused = true;
                break;
            // Rewarded ads log adUnitId rather than requestTime.
            case "rewardedVideo":
                LogHelper.info(owner.network.logTag, "unityPlacementId: " + owner.network.placementId);
                owner.network.onVideoLoaded(owner.network.networkName);
                owner.network.rewardedVideoReady = true;
                UMMobclickController.event("A_Unity_VideoAd_onAdLoad", "_requestTime_" + owner.network.adUnitId);
                Cocos2dxHelper.sendCustomEventToCpp("onVideoAdReceive",owner.network.networkName);
                break;
            // These zone names are recognised but take no action.
            case "incentivizedZone":
                break;
            case "defaultZone":
                break;
            case "defaultVideoAndPictureZone":
                break;
            case "rewardedVideoZone":
                break;
        }
    }
}
