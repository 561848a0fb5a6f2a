/*
 * Routes AdColony interstitial callbacks for two zones, fullscreen and video, to the shared
 * AdColonyAds owner by comparing each callback's zone ID with keys read from ApplicationInfo. Load
 * results update the owner's ready flags and stored interstitials, and they are sent as events to
 * the Cocos2d-x C++ side and to Umeng analytics. No-fill, expiry and close each call the owner's
 * load method again, so each zone keeps asking for a fresh ad. Fullscreen no-fill retries are
 * capped by owner.retryCount against owner.maxFailures, while video retries are not.
 */
package com.seltenix.advertisement.network;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxHelper;

class AdColonyListener extends AdColonyInterstitialListener {

    /**
     * Owner whose flags, counters and load methods every callback here reads or changes; it is set
     * once in the constructor.
     */
    final AdColonyAds owner;

    AdColonyListener(AdColonyAds owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        // The two zone checks are separate ifs, not else-if, so a zone ID equal to both keys would
        // run both branches, and an ID that matches neither does nothing.
        if (zone.getZoneID().equals(ApplicationInfo.getInfoByKey("adcolony_fullscreen_id"))) {
            // The owner's failure hook runs before the cap check, so it fires on every fullscreen
            // no-fill, even after retries have stopped.
            owner.onFullscreenLoadFailed(owner.platformName);
            // With maxFailures 3, counts 0 to 3 each reload and then step the count, giving four
            // retries; at count 4 the test 4 > 3 is true and retrying stops. Nothing in this
            // listener resets retryCount.
            if (owner.retryCount > owner.maxFailures) {
                Logger.debug("测试", "fullscreen adcolonyAd 超过最大失败次数了");
                return;
            }
            Logger.debug(owner.logTag, "fullscreen error no fill" + zone.getZoneType());
            Logger.debug(owner.logTag, "fullscreen zone.getZoneID() " + zone.getZoneID());
            UMMobclickController.event("A_AdcolonyAd_FullScreenAd_onError", "no fill_requestTime_" + owner.zoneId);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdLoadFail", owner.platformName, 0);
            owner.loadFullscreen();
            // This is incremented after loadFullscreen(), so the next no-fill sees this retry counted.
            owner.retryCount++;
        }
        if (zone.getZoneID().equals(ApplicationInfo.getInfoByKey("adcolony_video_id"))) {
            Logger.debug(owner.logTag, "error no fill" + zone.getZoneType());
            Logger.debug(owner.logTag, "zone.getZoneID() " + zone.getZoneID());
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdLoadFail", owner.platformName, 0);
            UMMobclickController.event("A_AdcolonyAd_VideoAd_onAdFailedToLoad", "no fill_requestTime_" + owner.adUnitId);
            owner.onVideoLoadFailed(owner.platformName);
            // Video no-fill has no cap, so loadVideo runs on every no-fill for that zone.
            owner.loadVideo();
        }
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial interstitial) {
        // A filled fullscreen ad is stored in owner.fullscreenAd with fullscreenReady set.
        // Protocol.adsPaused is set to true only in this fullscreen branch.
        if (interstitial.getZoneID().equals(ApplicationInfo.getInfoByKey("adcolony_fullscreen_id"))) {
            Logger.debug(owner.logTag, " recivie fullscreen ad  ");
            UMMobclickController.event("A_AdcolonyAd_FullScreenAd_OnAdReceived", "_requestTime_" + owner.zoneId);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdReceive", owner.platformName);
            owner.onFullscreenLoaded(owner.platformName);
            owner.fullscreenReady = true;
            owner.fullscreenAd = interstitial;
            Protocol.adsPaused = true;
        }
        // A video fill sets videoReady and stores videoAd but leaves Protocol.adsPaused untouched.
        if (interstitial.getZoneID().equals(ApplicationInfo.getInfoByKey("adcolony_video_id"))) {
            Logger.debug(owner.logTag, "recivie ad");
            UMMobclickController.event("A_AdcolonyAd_VideoAd_onAdLoad", "_requestTime_" + owner.adUnitId);
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdReceive", owner.platformName);
            owner.onVideoLoaded(owner.platformName);
            owner.videoReady = true;
            owner.videoAd = interstitial;
        }

    }


    @Override
    public void onOpened(AdColonyInterstitial interstitial) {
        Logger.debug(owner.logTag, "onOpened ad ");
        // Opening only sends events; no owner state changes here.
        if (interstitial.getZoneID().equals(ApplicationInfo.getInfoByKey("adcolony_video_id"))) {
            Logger.debug(owner.logTag, "onAdStart");
            UMMobclickController.event("A_AdcolonyAd_VideoAd_onAdOpened", null);
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdDisplayed", owner.platformName);
        }
        if (interstitial.getZoneID().equals(ApplicationInfo.getInfoByKey("adcolony_fullscreen_id"))) {
            Logger.debug(owner.logTag, "onFullscreenAdStart");
            UMMobclickController.event("A_AdcolonyAde_FullScreenAd_adDisplayed", null);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdOpen", owner.platformName);
        }

    }

    @Override
    public void onExpiring(AdColonyInterstitial interstitial) {
        // An expiring fullscreen ad triggers a reload, but fullscreenReady is left as it is; in
        // this listener only onClosed clears it.
        if (interstitial.getZoneID().equals(ApplicationInfo.getInfoByKey("adcolony_fullscreen_id"))) {
            owner.loadFullscreen();
        }
        if (interstitial.getZoneID().equals(ApplicationInfo.getInfoByKey("adcolony_video_id"))) {
            owner.videoReady = false;
            owner.loadVideo();
        }
    }

    /**
     * The leave-application, audio and IAP callbacks have empty bodies, so they have no effect.
     */
    @Override
    public void onLeftApplication(AdColonyInterstitial interstitial) {

    }

    @Override
    public void onClicked(AdColonyInterstitial interstitial) {
        Logger.debug(owner.logTag, "isCTAClicked");
        // Clicks are matched against the keys Adcolony_placementID_id and
        // Adcolony_fullscreen_placementID_id, not the zone-ID keys used by the other callbacks.
        // The fullscreen click event is sent without a platform name.
        if (interstitial.getZoneID().equals(ApplicationInfo.getInfoByKey("Adcolony_placementID_id"))) {
            UMMobclickController.event("A_AdcolonyAd_VideoAd_onAdLeftApplication", null);
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdClicked", owner.platformName);
        }
        if (interstitial.getZoneID().equals(ApplicationInfo.getInfoByKey("Adcolony_fullscreen_placementID_id"))) {
            UMMobclickController.event("A_AdcolonyAd_FullScreenAd_onAdClicked", null);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClicked");
        }

    }

    @Override
    public void onAudioStopped(AdColonyInterstitial interstitial) {

    }

    @Override
    public void onAudioStarted(AdColonyInterstitial interstitial) {

    }

    @Override
    public void onClosed(AdColonyInterstitial interstitial) {
        Logger.debug(owner.logTag, "onClosed");
        if (interstitial.getZoneID().equals(ApplicationInfo.getInfoByKey("adcolony_video_id"))) {
            UMMobclickController.event("A_AdcolonyAd_VideoAd_onVideoClosed", null);
            // A closed video is reported as hidden; the reward (onVideoCompleted) comes from
            // AdColonyRewardHandler only when the video ran to the end.
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdHidden", owner.platformName);
            UMMobclickController.event("A_AdcolonyAd_VideoAd_onVideoCompleted", null);
            // The loaded flag is cleared before loadVideo, in the same order as in
            // onExpiring.
            owner.videoReady = false;
            owner.loadVideo();

        }
        // Closing the fullscreen ad clears its ready flag and asks for another; retryCount is left
        // unchanged.
        if (interstitial.getZoneID().equals(ApplicationInfo.getInfoByKey("adcolony_fullscreen_id"))) {
            UMMobclickController.event("A_AdcolonyAd_FullScreenAd_onClosed", null);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClose", owner.platformName);
            owner.fullscreenReady = false;
            owner.loadFullscreen();
        }

    }

    @Override
    public void onIAPEvent(AdColonyInterstitial interstitial, String product_id, int engagement_type) {

    }
}
