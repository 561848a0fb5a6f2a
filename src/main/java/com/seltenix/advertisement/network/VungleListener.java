/*
 * Routes Vungle play callbacks to video or fullscreen handling by comparing the placement id with
 * two ids read from ApplicationInfo under the keys Vungle_placementID_id and
 * Vungle_fullscreen_placementID_id. Each branch reports analytics and sends a native Cocos2d-x
 * event. On end or error it also clears the matching ready flag on the shared VungleNetwork host
 * and calls that host's load method again. Errors whose code is VUNGLE_NOT_INITIALIZED also make
 * the host run initFullscreen again.
 */
package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Each callback checks the two placements in separate ifs, not if/else. A placement id matching
 * neither key produces no events, and an id configured under both keys runs both branches.
 */
class VungleListener implements PlayAdCallback {
    final VungleNetwork adHost;

    VungleListener(VungleNetwork network) {
        adHost = network;
    }
        @Override
        public void onAdStart(String s) {
            if(s.equals(ApplicationInfo.getInfoByKey("Vungle_placementID_id"))){
                Logger.d(adHost.logTag,"onAdStart");
                UMMobclickController.event("A_Vungle_VideoAd_onAdOpened",null);
                Cocos2dxHelper.sendCustomEventToCpp("onVideoAdDisplayed", adHost.networkName);
            }

            if(s.equals(ApplicationInfo.getInfoByKey("Vungle_fullscreen_placementID_id"))){
                Logger.d(adHost.logTag,"onFullscreenAdStart");
                UMMobclickController.event("A_Vungle_FullScreenAd_adDisplayed",null);
                Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdOpen",adHost.networkName);
            }
        }

        @Override
        public void onAdEnd(String s, boolean isCompletedView, boolean isCTAClicked) {
            if(s.equals(ApplicationInfo.getInfoByKey("Vungle_placementID_id"))){
                UMMobclickController.event("A_Vungle_VideoAd_onAdClosed",null);

                // Completion and click come from the two flags of one end callback, and both can
                // be true. onVideoCompleted carries no network name, unlike the other video
                // events.
                if (isCompletedView) {
                    Logger.d(adHost.logTag,"completed");
                    UMMobclickController.event("A_Vungle_VideoAd_onVideoCompleted",null);
                    Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted");
                } else {
                    UMMobclickController.event("Vungle_VideoAd_onVideoPlayUnknown",null);
                }

                if (isCTAClicked) {
                    Logger.d(adHost.logTag,"isCTAClicked");
                    UMMobclickController.event("A_Vungle_VideoAd_onVideoClicked",null);
                    Cocos2dxHelper.sendCustomEventToCpp("onVideoAdClicked",adHost.networkName);
                }

                // onVideoAdHidden goes out after any completed or clicked event, so the native
                // side learns the outcome of the view before the hide.
                Cocos2dxHelper.sendCustomEventToCpp("onVideoAdHidden",adHost.networkName);
                // videoReady is cleared before loadVideo, matching the error path below.
                adHost.videoReady = false;
                adHost.loadVideo();
            }

            if(s.equals(ApplicationInfo.getInfoByKey("Vungle_fullscreen_placementID_id"))){
                if(isCTAClicked){
                    Logger.d(adHost.logTag,"isFullscreenCTAClicked");
                    UMMobclickController.event("A_Vungle_FullScreenAd_onAdClicked",null);
                    // This fullscreen click event carries only its name, without the network name.
                    Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClicked");
                }

                UMMobclickController.event("A_Vungle_FullScreenAd_onClosed",null);
                Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdClose",adHost.networkName);
                adHost.fullscreenReady = false;
                adHost.loadFullscreen();
            }

        }

        @Override
        public void onError(String s, Throwable throwable) {

            if(s.equals(ApplicationInfo.getInfoByKey("Vungle_placementID_id"))){
                Logger.d(adHost.logTag,"onError");
                UMMobclickController.event("A_Vungle_VideoAd_onAdUnavailable",throwable.getMessage());
                // -1 fills the error-code slot because this callback gets a Throwable rather than
                // an enum constant to take an ordinal from. Its getMessage() becomes the analytics
                // label.
                Cocos2dxHelper.sendCustomEventToCpp("onVideoAdLoadFail",adHost.networkName,-1);
                adHost.videoReady = false;
                adHost.loadVideo();

            }
            if(s.equals(ApplicationInfo.getInfoByKey("Vungle_fullscreen_placementID_id"))){
                Logger.d(adHost.logTag,"onFullscreenError");
                Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdLoadFail",adHost.networkName,-1);
                UMMobclickController.event("A_Vungle_FullScreenAd_onAdUnavailable",throwable.getMessage());
                adHost.fullscreenReady = false;
                adHost.loadFullscreen();
            }

            // This check runs for every placement id, after any reload above has already been
            // requested. A Throwable that is not a VungleException fails the cast, and only the
            // cast error's message is logged.
            try {
                VungleException vunglePlayAdEx = (VungleException) throwable;
                if (vunglePlayAdEx.getExceptionCode() == VungleException.VUNGLE_NOT_INITIALIZED) {
                    adHost.initFullscreen(adHost.activity);
                }
            } catch (ClassCastException e) {
                Logger.e(adHost.logTag, e.getMessage());
            }
        }

}
