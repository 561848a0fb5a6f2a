/*
 * Adapts the Tapjoy SDK to BaseAd as a singleton serving fullscreen, rewarded video and an
 * offerwall, with every banner method empty or returning false/null. initFullscreen, which
 * initVideo and initBanner also reach, resolves the app id from remote config or a string resource
 * and connects the SDK once, handing the result to TapjoyConnectListener. Each load method clears
 * its ready flag and schedules a Runnable that requests placement content: fullscreen after
 * initDelay, and video and offerwall after retryDelayMs. Placements and flags are package-private
 * so that helper classes, each built with this instance, can reach them, as TapjoyFullscreenLoader
 * does. Ready checks need both the placement's isContentReady and the matching flag, while show
 * methods check only isContentReady.
 */
package com.seltenix.advertisement.network;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;
import com.umeng.analytics.UMMobclickController;

import java.util.Hashtable;

import org.cocos2dx.lib.Cocos2dxHelper;

public class TapjoyAd extends BaseAd {

    String TAG = TapjoyAd.class.getName();
    String networkName = "Tapjoy";
    boolean fullscreenReady = false;
    boolean videoReady = false;
    boolean offerwallReady = false;
    private boolean initStarted = false;
    /**
     * Delay in milliseconds (5000, so five seconds) before the scheduled video and offerwall
     * loads.
     */
    private long retryDelayMs = 5000;
    private int appIdResId;
    TJPlacement fullscreenPlacement;
    TJPlacement videoPlacement;
    TJPlacement offerwallPlacement;
    /**
     * Placement names passed to Tapjoy.getPlacement when a placement is created.
     */
    String offerwallPlacementName = "offerwall";
    String videoPlacementName = "video";
    String fullscreenPlacementName = "fullscreen";
    boolean offerwallLoading = false;
    boolean videoLoading = false;
    /** Credits of the last earned-currency notice, handed on with the balance that follows. */
    int retryCount4 = 0;
    /**
     * The remote config value takes precedence. The TapJoy_app_id string resource is used only
     * when that value is empty.
     */
    public String appId = "";
    /**
     * These listeners are created once with the singleton and hold a reference back to it.
     */
    TJPlacementListener placementListener = new TapjoyPlacementListener(this);
    TJGetCurrencyBalanceListener currencyBalanceListener = new TapjoyBalanceListener(this);

    TJEarnedCurrencyListener earnedCurrencyListener = new TapjoyCurrencyListener(this);
    TJPlacementVideoListener videoListener = new TapjoyVideoListener(this);

    private TapjoyAd() {}

    private static class InstanceHolder {
        private static final TapjoyAd INSTANCE = new TapjoyAd();
    }

    public static TapjoyAd getInstance() {
        return TapjoyAd.InstanceHolder.INSTANCE;
    }

    @Override
    public String getAdType() {
        return this.networkName;
    }

    @Override
    public void initFullscreen(Activity activity) {
        this.activity = activity;
        this.appId = UMMobclickController.getConfigParams("TapJoy_app_id");
        // Fall back to the app id packaged as a string resource
        if (true == TextUtils.isEmpty(this.appId)) {
            // getIdentifier returns 0 when no such resource exists, hence the > 0 test before
            // getString.
            this.appIdResId = this.activity.getResources().getIdentifier("TapJoy_app_id", "string", this.activity.getPackageName());
            if (this.appIdResId > 0) {
                this.appId = this.activity.getResources().getString(this.appIdResId);
            }
        }

        // With no app id nothing is attempted and initialized stays false, so a later init call
        // can try again.
        if (!TextUtils.isEmpty(this.appId)) {
            // The connect call is given an empty flag table, so no extra connect options are set.
            Hashtable connectFlags = new Hashtable<>();
            boolean enableTapjoy = Protocol.isAdEnabled("TapJoy_app_id", "TapJoy_app_id");
            LogHelper.Logger.debug(this.TAG, "enableTapjoy : " + enableTapjoy);
            // initVideo and initBanner both route here. Setting initialized before connect stops
            // a second call from connecting again while the first connect is still pending.
            if (enableTapjoy && !Tapjoy.isConnected() && !this.initialized) {
                LogHelper.Logger.error(this.TAG, "初始化++" + activity + "++ TapJoy_app_id:" + this.appId);
                UMMobclickController.event("A_Tapjoy_SdkInit_Start", null);
                this.initialized = true;
                // The activity is registered with the SDK before connect is called.
                Tapjoy.setActivity(activity);

                Cocos2dxHelper.sendCustomEventToCpp("onAdSdkInitStart", this.networkName);
                Tapjoy.connect(activity.getApplicationContext(), this.appId, connectFlags, new TapjoyConnectListener(this, activity));
            }
        }
    }

    @Override
    public void initVideo(Activity activity) {
        this.initFullscreen(activity);
    }

    @Override
    public void initBanner(Activity activity) {
        initVideo(activity);
    }

    @Override
    public void addBannerView(RelativeLayout adContainer, RelativeLayout.LayoutParams layoutParams) {
    }

    @Override
    public boolean isBannerReady() {
        return false;
    }

    @Override
    public boolean isFullscreenReady() {
        boolean canShow = false;
        // All three conditions must hold. A placement with content but a cleared fullscreenReady
        // flag, for example during a pending reload, reports false.
        if (this.fullscreenPlacement != null && this.fullscreenPlacement.isContentReady() && this.fullscreenReady) {
            LogHelper.Logger.debug(this.TAG, "Tapjoy isFullscreenCanShow");
            canShow = true;
        }

        return canShow;
    }

    @Override
    public boolean isVideoReady() {
        boolean canShow = false;
        if (this.videoPlacement != null && this.videoPlacement.isContentReady() && this.videoReady) {
            LogHelper.Logger.debug(this.TAG, "Tapjoy video");
            canShow = true;
        }

        return canShow;
    }

    @Override
    public void loadFullscreen() {
        super.loadFullscreen();
        LogHelper.Logger.debug(this.TAG, "loadTapjoyFullscreen wait");
        // The flag is cleared first, so isFullscreenReady stays false until the delayed request completes.
        // The request runs after initDelay.
        this.fullscreenReady = false;
        Protocol.runDelayed(new TapjoyFullscreenLoader(this), this.initDelay);
    }

    @Override
    public void loadVideo() {
        super.loadVideo();
        LogHelper.Logger.debug(this.TAG, "loadVideoTapoy wait");
        // Like fullscreen, the flag is cleared first, but TapjoyVideoLoadTask runs after
        // retryDelayMs instead of initDelay.
        this.videoReady = false;
        Protocol.runDelayed(new TapjoyVideoLoadTask(this), this.retryDelayMs);
    }

    @Override
    public void loadBanner() {
        super.loadBanner();
    }

    @Override
    public void showFullscreen() {
        // Only the SDK's content check gates showing, so content can be shown while
        // isFullscreenReady reports false.
        if (this.fullscreenPlacement != null && this.fullscreenPlacement.isContentReady()) {
            LogHelper.Logger.debug(this.TAG, "showFullscreen is success");
            this.fullscreenPlacement.showContent();
        } else {
            LogHelper.Logger.debug(this.TAG, "showFullscreen is fail");
        }

    }

    @Override
    public void showVideo() {
        if (this.videoPlacement != null && this.videoPlacement.isContentReady()) {
            LogHelper.Logger.debug(this.TAG, "showVideo is success");
            this.videoPlacement.showContent();
        } else {
            LogHelper.Logger.debug(this.TAG, "showVideo is fail");
        }
    }

    @Override
    public void showBanner() {
    }

    @Override
    public void hideBanner() {
    }

    @Override
    public void relayoutBannerView(RelativeLayout adContainer, RelativeLayout.LayoutParams layoutParams) {
    }

    @Override
    public Object getBannerView() {
        return null;
    }

    @Override
    public void onStart() {
        // initialized is set as soon as connect is attempted, so lifecycle forwarding starts even
        // before the connection completes.
        if (this.initialized && this.activity != null) {
            Tapjoy.onActivityStart(this.activity);
        }

    }

    @Override
    public void prepareAd() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
        if (this.initialized && this.activity != null) {
            Tapjoy.onActivityStop(this.activity);
        }

    }

    @Override
    public void onResume() {
    }

    @Override
    public void releaseAds() {
    }

    /**
     * Returns only the flag. isAvailable instead asks the placement whether content is ready, so
     * the two can disagree.
     */
    public boolean isOfferwallReady() {
        return this.offerwallReady;
    }

    public boolean isAvailable() {
        return this.offerwallPlacement != null && this.offerwallPlacement.isContentReady();
    }

    public void setTestMode2(boolean enabled) {
    }

    public void loadOfferwall() {
        LogHelper.Logger.debug(this.TAG, "loadTapoyOfferwall wait");
        // The flag is cleared so isOfferwallReady reports false until the scheduled
        // TapjoyOfferwallTask has run.
        this.offerwallReady = false;
        Protocol.runDelayed(new TapjoyOfferwallTask(this), this.retryDelayMs);
    }

    public void showOfferwall() {
        if (this.offerwallPlacement != null && this.offerwallPlacement.isContentReady()) {
            this.offerwallPlacement.showContent();
        }

    }
}
