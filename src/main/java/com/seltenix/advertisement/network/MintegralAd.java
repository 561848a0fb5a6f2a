/*
 * Wraps the Mintegral SDK as one shared instance that provides a rewarded video and an
 * interstitial video, while every banner method does nothing. initFullscreen (also reached through
 * initVideo) stores the activity, checks the app id, key and enable flag, and then initializes the
 * SDK once. It then creates a handler for each placement id that is not empty and attaches the
 * listener objects built with this instance. Loads are deferred through Protocol.runDelayed to
 * task objects that read and write this class's package-private fields, and the show methods act
 * only when a handler exists and its readiness check passes.
 */
package com.seltenix.advertisement.network;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;

import org.cocos2dx.lib.Cocos2dxHelper;

import java.util.Map;

/**
 * Mintegral network as a lazily created singleton. The reward and interstitial handlers exist only
 * after a successful initFullscreen.
 */
public class MintegralAd extends BaseAd {
    /**
     * Package-private so the load tasks and listeners can log under the same tag.
     */
    String tag = MintegralAd.class.getName();
    /**
     * Sent as the network name in every event passed to the Cocos side and in onVideoLoadStart.
     */
    String adTypeName = "Mintegral";

    /**
     * The only value isFullscreenReady returns, and the gate that showFullscreen checks before
     * calling show.
     */
    boolean interstitialReady = false;
    /**
     * Set to true by MintegralVideoLoadTask when the handler reports ready right after a load
     * request.
     */
    boolean rewardReady = false;

    MTGRewardVideoHandler rewardHandler;
    MTGInterstitialVideoHandler interstitialHandler;

    /**
     * Built once, together with the singleton, so any handler created in initFullscreen gets these
     * same listener instances.
     */
    private InterstitialVideoListener interstitialListener = new MintegralInterstitialListener(this);
    private RewardVideoListener rewardListener = new MintegralRewardVideoListener(this);

    /**
     * Class initialization runs once, on the first getInstance call, so every caller shares one
     * instance without explicit locking.
     */
    private static class InstanceHolder {
        private static final MintegralAd instance = new MintegralAd();
    }

    private MintegralAd() {
    }

    public static MintegralAd getInstance() {
        return MintegralAd.InstanceHolder.instance;
    }

    @Override
    public String getAdType() {
        return adTypeName;
    }

    @Override
    public void initFullscreen(Activity activity) {
        // Stored before the early returns, so the latest activity is kept even when initialization
        // is skipped.
        this.activity = activity;

        // Returning here leaves initialized false, so a later call can still initialize once the
        // id and key are set.
        if (TextUtils.isEmpty(Protocol.mintegralAppId) || TextUtils.isEmpty(Protocol.mintegralAppKey)) {
            return;
        }

        // When this flag is false, initialized stays false. Each later call then repeats the check
        // and sends onAdSdkInitStart again.
        boolean enableMintegral = Protocol.isAdEnabled("enalble_mintegral_app_id",
                "enalble_mintegral_app_id");
        Logger.info(tag, "enableMintegral : "
                + enableMintegral);
        // Guards SDK init and handler creation so they happen at most once per process.
        if (!initialized) {
            Cocos2dxHelper.sendCustomEventToCpp("onAdSdkInitStart", "Mintegral");
            if (enableMintegral) {
                MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
                Map<String, String> map = sdk.getMTGConfigurationMap(
                        Protocol.mintegralAppId,
                        Protocol.mintegralAppKey);
                sdk.init(map, this.activity);
                Cocos2dxHelper.sendCustomEventToCpp("onVideoAdInitStart", adTypeName);
                Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", adTypeName);
                // Set before the handlers are built, so a placement id that is empty now leaves
                // its handler null for good, because this block will not run again.
                initialized = true;

                if (!TextUtils.isEmpty(Protocol.mintegralVideoId)) {
                    rewardHandler = new MTGRewardVideoHandler(activity
                            , Protocol.mintegralVideoId);
                    rewardHandler.setRewardVideoListener(rewardListener);
                }
                if (!TextUtils.isEmpty(Protocol.mintegralFullscreenId)) {
                    interstitialHandler = new MTGInterstitialVideoHandler(activity,
                            Protocol.mintegralFullscreenId);
                    interstitialHandler.setInterstitialVideoListener(interstitialListener);
                }
            }
        }
    }

    @Override
    public void initVideo(Activity activity) {
        // Video and fullscreen share one init path, and the initialized guard makes calling both
        // harmless.
        initFullscreen(activity);
    }

    @Override
    public void initBanner(Activity activity) {

    }

    @Override
    public void addBannerView(final RelativeLayout layout, final RelativeLayout.LayoutParams adParams) {
    }

    @Override
    public void relayoutBannerView(final RelativeLayout layout, final RelativeLayout.LayoutParams adParams) {
    }

    @Override
    public Object getBannerView() {
        return null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void prepareAd() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {
    }

    @Override
    public boolean isBannerReady() {
        return false;
    }

    @Override
    public void hideBanner() {

    }

    @Override
    public boolean isFullscreenReady() {
        return interstitialReady;
    }

    @Override
    public boolean isVideoReady() {
        // All three must hold: rewardReady is set on a load, and the SDK must still report the
        // ad as ready.
        return rewardHandler != null && rewardHandler.isReady() && rewardReady;
    }

    @Override
    public void releaseAds() {

    }

    @Override
    public void showBanner() {

    }

    @Override
    public void loadFullscreen() {
        super.loadFullscreen();

        // Scheduled after initDelay without checking initialized, unlike loadVideo.
        Protocol.runDelayed(new MintegralFullscreenLoadTask(this), initDelay);
    }

    @Override
    public void loadVideo() {
        super.loadVideo();

        // Before initialization nothing is scheduled, and the delay used is timeout rather than
        // initDelay.
        if (initialized) {
            // 定时加载视频广告
            Protocol.runDelayed(new MintegralVideoLoadTask(this), timeout);
        }
    }

    @Override
    public void loadBanner() {
        super.loadBanner();
    }

    @Override
    public void showFullscreen() {
        Logger.info(tag, "showMintegralFullscreen ");
        // When the flag is false or no handler exists, the call only logs.
        if (interstitialReady && interstitialHandler != null) {
            interstitialHandler.show();
        }
    }

    @Override
    public void showVideo() {
        Logger.info(tag, "showMintegralVideo ");
        // Checks the SDK's own readiness instead of rewardReady, and passes the string argument to
        // show unchanged.
        if (rewardHandler != null && rewardHandler.isReady()) {
            rewardHandler.show("1");
        }
    }
}
