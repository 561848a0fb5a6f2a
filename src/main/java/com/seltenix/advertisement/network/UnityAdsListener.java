/*
 * Relays Unity Ads SDK callbacks for one UnityAdsManager into analytics events, custom events for
 * the C++ side and reloads. Start and finish callbacks sort the zone id into a video group and a
 * fullscreen group by its name. Error callbacks instead branch on the manager's placementId. Video
 * errors reload every time, while fullscreen errors reload only until the manager's retryCount
 * passes maxFailures.
 */
package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;

import org.cocos2dx.lib.Cocos2dxHelper;

class UnityAdsListener implements IUnityAdsListener {
    final UnityAdsManager network;

    UnityAdsListener(UnityAdsManager manager) {
        this.network = manager;
    }

    @Override
    public void onUnityAdsReady(final String zoneId) {
        LogHelper.Logger.debug(network.logTag, "onUnityAdsReady: " + zoneId);
        // The ready zone id is handed to UnityZoneRunnable on the UI thread instead of being
        // handled inside the SDK callback.
        Utilities.runOnUiThread(new UnityZoneRunnable(this, zoneId));
    }

    @Override
    public void onUnityAdsStart(String zoneId) {
        LogHelper.Logger.debug(network.logTag, "onUnityAdsStart: " + zoneId);
        // Video zones are the exact name "rewardedVideo" or any id containing "mediationvideo" or
        // "mediationVideo"; for example "mediationVideo_2" matches, but "Rewardedvideo" does not.
        if (zoneId.equals("rewardedVideo") || zoneId.contains("mediationvideo") || zoneId.contains("mediationVideo")) {
            UMMobclickController.event("A_Unity_VideoAd_onAdOpened", "A_Unity_VideoAd_onAdOpened");


            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdDisplayed", this.network.networkName);
        }

        // This check is separate from the video one, so a zone id matching both groups raises both
        // sets of events.
        if (zoneId.equals("video") || zoneId.contains("mediationfullscreen")) {
            UMMobclickController.event("A_Unity_FullScreenAd_adDisplayed", null);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdOpen",this.network.networkName);
        }

    }

    @Override
    public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {//callback
        LogHelper.Logger.debug(network.logTag, "onUnityAdsFinish: " + zoneId + " - " + finishState);
        if (zoneId.equals("rewardedVideo") || zoneId.contains("mediationvideo") || zoneId.contains("mediationVideo")) {

            // Only COMPLETED raises onVideoCompleted; any other finish state still falls through
            // to the hidden event and the reload below.
            if (finishState == UnityAds.FinishState.COMPLETED) {//奖励了，只要看完就给奖励
                UMMobclickController.event("A_Unity_VideoAd_onVideoCompleted", null);
                Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted");
            }


            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdHidden", this.network.networkName);
            UMMobclickController.event("A_Unity_VideoAd_onVideoClosed", null);
            // The next video load starts after every finish of a video zone, whatever the finish
            // state.
            network.loadVideo();

        }

        if (zoneId.equals("video") || zoneId.contains("mediationfullscreen")) {
            UMMobclickController.event("A_Unity_FullScreenAd_onClosed", null);
            // The fullscreen reload starts before the close event is sent and does not change
            // retryCount.
            network.loadFullscreen();//重新加载
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClose", this.network.networkName);
        }

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

        LogHelper.Logger.debug(network.logTag, "onUnityAdsError: " + unityAdsError + " - " + message);

        // Branches on network.placementId, not on the zone id passed in.
        if(network.placementId.equals("rewardedVideo")) {//当失败后立即执行回调，然后重新检查，不用管timeout
            network.onVideoLoadFailed(network.networkName);//失败后也返回广告展示完毕。
            UMMobclickController.event("A_Unity_VideoAd_onAdFailedToLoad", message + "_requestTime_" + network.adUnitId);
            // The error enum's ordinal goes to the C++ side as the numeric failure code.
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdLoadFail", this.network.networkName, unityAdsError.ordinal());
            // Video errors reload with no retry limit, unlike the fullscreen branch below.
            network.loadVideo();//开启循环检查回调
        }

        if(network.placementId.equals("video")) {
            network.onFullscreenLoadFailed(network.networkName);

            UMMobclickController.event("A_Unity_FullScreenAd_onError", message + "_requestTime_" + network.zoneId);
            // If retryCount starts at 0 and maxFailures is 3, errors at counts 0 to 3 each reload,
            // and the fifth error is only logged. Nothing in this class resets the count.
            // onFullscreenLoadFailed above runs either way.
            if (network.retryCount > network.maxFailures) {
                LogHelper.Logger.error("测试", "fullscreen unity 超过最大失败次数了");
            } else {
                Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdLoadFail", this.network.networkName, unityAdsError.ordinal());
                network.loadFullscreen();
                network.retryCount++;

            }
        }
    }
}
