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
 * after a successful attachActivity.
 */
public class MintegralAd extends BaseAd {
    String tag = MintegralAd.class.getName();
    String adTypeName = "Mintegral";

    boolean interstitialReady = false;
    boolean rewardReady = false;

    MTGRewardVideoHandler rewardHandler;
    MTGInterstitialVideoHandler interstitialHandler;

    private InterstitialVideoListener interstitialListener = new MintegralInterstitialListener(this);
    private RewardVideoListener rewardListener = new MintegralRewardVideoListener(this);

    /**
     * The holder class defers construction until the first getInstance call, and JVM class
     * initialisation makes that single construction thread-safe.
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
    public void attachActivity(Activity activity) {
        this.activity = activity;

        // Without both app id and key, nothing is initialised, but the activity is still stored.
        if (TextUtils.isEmpty(Protocol.mintegralAppId) || TextUtils.isEmpty(Protocol.mintegralAppKey)) {
            return;
        }

        boolean enableMintegral = Protocol.isAdEnabled("enalble_mintegral_app_id",
                "enalble_mintegral_app_id");
        Logger.info(tag, "enableMintegral : "
                + enableMintegral);
        // initialized is set only on the enabled path. While the network is disabled, every call
        // resends onAdSdkInitStart.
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
                initialized = true;

                // Each handler is created only for a non-empty placement id, so every later use
                // must allow for null.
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
    public void loadAd(Activity activity) {
        attachActivity(activity);
    }

    @Override
    public void onActivityReady(Activity activity) {

    }

    @Override
    public void addBannerView(final RelativeLayout layout, final RelativeLayout.LayoutParams adParams) {
    }

    @Override
    public void loadBanner(final RelativeLayout layout, final RelativeLayout.LayoutParams adParams) {
    }

    @Override
    public Object getAdView() {
        return null;
    }

    @Override
    public void showAd() {

    }

    @Override
    public void prepareAd() {

    }

    @Override
    public void pauseAd() {

    }

    @Override
    public void cancelAd() {

    }

    @Override
    public void hideAd() {
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void refreshAd() {

    }

    @Override
    public boolean isAllowed() {
        return interstitialReady;
    }

    @Override
    public boolean isReady2() {
        // All three must hold: rewardReady is set on a load, and the SDK must still report the
        // ad as ready.
        return rewardHandler != null && rewardHandler.isReady() && rewardReady;
    }

    @Override
    public void clearCache() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void load() {
        super.load();

        // The first fullscreen attempt waits initDelay rather than running at once.
        Protocol.runDelayed(new FullscreenAdTask(this), initDelay);
    }

    @Override
    public void postOnUiThread() {
        super.postOnUiThread();

        // Video loads are scheduled only after SDK init, since the handlers cannot exist before
        // it.
        if (initialized) {
            // 定时加载视频广告
            Protocol.runDelayed(new LoadVideoTask(this), timeout);
        }
    }

    @Override
    public void scheduleReload() {
        super.scheduleReload();
    }

    @Override
    public void initAd() {
        Logger.info(tag, "showMintegralFullscreen ");
        // Shows the interstitial video; this does nothing unless it was flagged ready and a
        // handler exists.
        if (interstitialReady && interstitialHandler != null) {
            interstitialHandler.show();
        }
    }

    @Override
    public void resumeAd() {
        Logger.info(tag, "showMintegralVideo ");
        // Shows the reward video only when the SDK itself reports it ready, regardless of
        // rewardReady.
        if (rewardHandler != null && rewardHandler.isReady()) {
            rewardHandler.show("1");
        }
    }
}
