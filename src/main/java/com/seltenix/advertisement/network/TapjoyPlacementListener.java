/*
 * Routes Tapjoy placement callbacks to the owning TapjoyAd by comparing each placement's name with
 * the manager's video, fullscreen and offerwall placement names. Each result is reported three
 * ways: to the manager's own hooks and ready flags, to analytics events, and to the game's C++
 * side through Cocos2dxHelper.sendCustomEventToCpp. Load failures and dismissals start the next
 * load through the manager's load methods, which keeps each ad kind cycling. The manager's fields
 * are read and written directly, so they are state shared between the two classes.
 */
package com.seltenix.advertisement.network;

import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class TapjoyPlacementListener implements TJPlacementListener {
    /**
     * Supplies the log tag, placement names, network name, ids for analytics labels, the ready and
     * loading flags, and the retry counter this listener uses.
     */
    final TapjoyAd adManager ;

    TapjoyPlacementListener(TapjoyAd adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onRequestSuccess(TJPlacement tjPlacement) {
        Logger.d(adManager.TAG, "tjPlacement onRequestSuccess  " + tjPlacement.getName());
        // The three checks are separate ifs, not else-if. A name equal to more than one placement
        // name runs every matching branch. A name matching none gets only the log line.
        if (tjPlacement.getName().equals(adManager.videoPlacementName)) {
            UMMobclickController.event("A_Tapjoy_VideoAd_OnAdFound", null);
        }

        // A successful request only sends analytics here. Ready flags and the C++ notices wait for
        // onContentReady.
        if (tjPlacement.getName().equals(adManager.fullscreenPlacementName)) {
            UMMobclickController.event("A_Tapjoy_FullScreenAd_OnAdFound", null);
        }

        if (tjPlacement.getName().equals(adManager.offerwallPlacementName)) {
            UMMobclickController.event("A_Tapjoy_OfferwallAd_OnAdFound", null);
        }
    }

    @Override
    public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
        Logger.d(adManager.TAG, "tjPlacement onRequestFailure  " + tjPlacement.getName());
        if (tjPlacement.getName().equals(adManager.videoPlacementName)) {
            // The manager is notified first. Analytics then gets the SDK message with adUnitId
            // appended, and C++ gets the SDK error code. loadVideo retries at once, with no
            // counter on this path.
            adManager.onVideoLoadFailed(adManager.networkName);
            UMMobclickController.event("A_Tapjoy_VideoAd_onAdLoadError", tjError.message + "_requestTime_" + adManager.adUnitId);
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdLoadFail", adManager.networkName, tjError.code);
            adManager.loadVideo();
        }

        // Offerwall failures are retried at once through loadOfferwall, with no counter and no
        // manager hook.
        if (tjPlacement.getName().equals(adManager.offerwallPlacementName)) {
            UMMobclickController.event("A_Tapjoy_OfferwallAd_onAdLoadError", tjError.message);
            Cocos2dxHelper.sendCustomEventToCpp("onOfferwallAdLoadFail", adManager.networkName, tjError.code);
            adManager.loadOfferwall();
        }

        // onFullscreenLoadFailed and the analytics event fire on every fullscreen failure, before the retry
        // cap is checked.
        if (tjPlacement.getName().equals(adManager.fullscreenPlacementName)) {
            adManager.onFullscreenLoadFailed(adManager.networkName);
            UMMobclickController.event("A_Tapjoy_FullScreenAd_onAdLoadError", tjError.message + "_requestTime_" + adManager.zoneId);
            // If retryCount starts at 0 and maxFailures is 3, failures seen with counts 0 to 3
            // each retry, and the fifth sees 4 > 3 and stops. Nothing in this listener resets
            // retryCount.
            if(adManager.retryCount>adManager.maxFailures){
                Logger.d("测试", "fullscreen tapJoy 超过最大失败次数了");
                return;
            }
            // The C++ failure event is sent only when a retry follows. After the cap is passed,
            // C++ hears nothing more.
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdLoadFail", adManager.networkName, tjError.code);
            adManager.loadFullscreen();
            // The count is incremented after loadFullscreen() is called, so the cap check above sees the
            // value from before this retry.
            adManager.retryCount++;
        }
    }

    @Override
    public void onContentReady(TJPlacement tjPlacement) {
        Logger.d(adManager.TAG, "tjPlacement onContentReady  " + tjPlacement.getName());
        if (tjPlacement.getName().equals(adManager.videoPlacementName)) {
            // videoReady is set last, after the manager hook, analytics and the C++ notice have
            // run.
            adManager.onVideoLoaded(adManager.networkName);
            UMMobclickController.event("A_Tapjoy_VideoAd_onAdLoaded", "_requestTime_" + adManager.adUnitId);
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdReceive", adManager.networkName);
            adManager.videoReady = true;
        }

        if (tjPlacement.getName().equals(adManager.offerwallPlacementName)) {
            UMMobclickController.event("A_Tapjoy_OfferwallAd_onAdLoaded", null);
            Cocos2dxHelper.sendCustomEventToCpp("onOfferwallAdReceive", adManager.networkName);
            adManager.offerwallReady = true;
        }

        if (tjPlacement.getName().equals(adManager.fullscreenPlacementName)) {
            adManager.onFullscreenLoaded(adManager.networkName);
            // The static Protocol.adsPaused flag is set only when a fullscreen ad becomes ready.
            // The video and offerwall branches leave it untouched.
            Protocol.adsPaused = true;
            // Fullscreen labels append zoneId, while video labels append adUnitId.
            UMMobclickController.event("A_Tapjoy_FullScreenAd_OnAdReceived", "_requestTime_" + adManager.zoneId);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdReceive", adManager.networkName);
            adManager.fullscreenReady = true;
        }
    }

    @Override
    public void onContentShow(TJPlacement tjPlacement) {
        Logger.d(adManager.TAG, "tjPlacement onContentShow  " + tjPlacement.getName());
        if (tjPlacement.getName().equals(adManager.videoPlacementName)) {
            // Showing a video or a fullscreen ad clears offerwallLoading. Showing the offerwall
            // sets both offerwallLoading and videoLoading.
            adManager.offerwallLoading = false;
            Logger.d(adManager.TAG, "onAdStart");
            UMMobclickController.event("A_Tapjoy_VideoAd_onAdOpened", null);
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdDisplayed", adManager.networkName);
        }

        if (tjPlacement.getName().equals(adManager.offerwallPlacementName)) {
            adManager.offerwallLoading = true;
            adManager.videoLoading = true;
            Logger.d(adManager.TAG, "onOfferwallStart");
            UMMobclickController.event("A_Tapjoy_OfferwallAd_onAdOpened", null);
            Cocos2dxHelper.sendCustomEventToCpp("onOfferwallAdDisplayed", adManager.networkName);
        }

        if (tjPlacement.getName().equals(adManager.fullscreenPlacementName)) {
            adManager.offerwallLoading = false;
            Logger.d(adManager.TAG, "onFullscreenAdStart");
            UMMobclickController.event("A_Tapjoy_FullScreenAd_adDisplayed", null);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdOpen", adManager.networkName);
        }
    }

    @Override
    public void onContentDismiss(TJPlacement tjPlacement) {
        Logger.d(adManager.TAG, "tjPlacement onContentDismiss  " + tjPlacement.getName());
        if (tjPlacement.getName().equals(adManager.videoPlacementName)) {
            Cocos2dxHelper.sendCustomEventToCpp("onVideoAdHidden", adManager.networkName);
            UMMobclickController.event("A_Tapjoy_VideoAd_onAdClosed", null);
            // The ready flag is cleared before loadVideo runs, so it reads false until a
            // later onContentReady sets it again.
            adManager.videoReady = false;
            Logger.d(adManager.TAG, "completed");
            adManager.loadVideo();
        }

        if (tjPlacement.getName().equals(adManager.offerwallPlacementName)) {
            // The offerwall is marked not ready before loadOfferwall, so it reads false until the
            // next onContentReady.
            Cocos2dxHelper.sendCustomEventToCpp("onOfferwallAdHidden", adManager.networkName);
            UMMobclickController.event("A_Tapjoy_OfferwallAd_onAdClosed", null);
            Logger.d(adManager.TAG, "Offerwall close");
            adManager.offerwallReady = false;
            adManager.loadOfferwall();
        }

        if (tjPlacement.getName().equals(adManager.fullscreenPlacementName)) {
            UMMobclickController.event("A_Tapjoy_FullScreenAd_onClosed", null);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClose", adManager.networkName);
            // A closed fullscreen ad starts the next fullscreen load straight away, with no change
            // to retryCount.
            adManager.loadFullscreen();
        }

        // This runs after every dismissal, including one whose name matched no placement. It
        // re-registers the earned-currency listener and then queries the balance.
        Tapjoy.setEarnedCurrencyListener(adManager.earnedCurrencyListener);
        Tapjoy.getCurrencyBalance(adManager.currencyBalanceListener);
    }

    @Override
    public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {
        Logger.d(adManager.TAG, "tjPlacement onPurchaseRequest" + tjPlacement.getName());
        // Purchase requests only produce logs and analytics events carrying the SDK's string
        // argument. No ready or loading flag changes.
        if (tjPlacement.getName().equals(adManager.videoPlacementName)) {
            Logger.d(adManager.TAG, "onAdStart");
            UMMobclickController.event("I_Tapjoy_VideoAd_OnRequestPurchase", s);
        }

        if (tjPlacement.getName().equals(adManager.offerwallPlacementName)) {
            Logger.d(adManager.TAG, "onOfferwallAdStart");
            UMMobclickController.event("I_Tapjoy_OfferwallAd_OnRequestPurchase", s);
        }

        if (tjPlacement.getName().equals(adManager.fullscreenPlacementName)) {
            Logger.d(adManager.TAG, "onFullscreenAdStart");
            UMMobclickController.event("I_Tapjoy_VideoAd_OnRequestPurchase", s);
        }
    }

    @Override
    public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {
        Logger.i(adManager.TAG, "tjPlacement onRewardRequest " + tjPlacement.getName());
        // Completion is reported only for the video placement, and only when the manager holds a
        // videoPlacement. The C++ event carries no network name.
        if (tjPlacement.getName().equals(adManager.videoPlacementName)) {
            if (adManager.videoPlacement != null) {
                Logger.d(adManager.TAG, "completed");
                UMMobclickController.event("A_Tapjoy_VideoAd_onVideoCompleted", null);
                Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted");
            }
        }
        // The request is acknowledged for every placement, whether or not a completion was
        // reported.
        tjActionRequest.completed();
    }
}
