/*
 * Base class for each ad network wrapper. Subclasses implement lifecycle, banner, fullscreen and
 * video methods, while package-private fields hold their shared load state, counters and delays.
 * Subclasses call the load hooks; they do nothing unless overridden. loadFullscreen, loadVideo and
 * loadBanner each post a task that takes this instance, through Protocol.runOnUiThread or
 * Protocol.runDelayed. Fullscreen loads are deferred whenever Protocol.isAllowAdTime returns
 * false.
 */
package com.seltenix.advertisement.network;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.seltenix.advertisement.FullscreenAd;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;

import java.text.DecimalFormat;

public abstract class BaseAd {

    Activity activity;
    boolean enabled;
    public abstract void showFullscreen();
    public abstract void initFullscreen(Activity activity);
    public abstract void prepareAd();
    public abstract void onPause();

    public abstract void showBanner();

    public abstract void hideBanner();
    public abstract Object getBannerView();
    public abstract void onResume();
    public abstract void showVideo();
    public abstract void relayoutBannerView(RelativeLayout parentLayout, RelativeLayout.LayoutParams layoutParams);
    public abstract void onStart();
    public abstract boolean isVideoReady();
    boolean initialized=false;
    boolean sdkReady = false;
    boolean rewardReady = false;
    boolean videoReady = false;
    boolean interstitialReady = false;
    boolean loading = false;
    /**
     * Used by formatElapsed and loadFullscreen; isEnabled logs under the private logTag instead,
     * which subclasses cannot change.
     */
    String tag="BaseAd";
    public abstract void onStop();

    public abstract void initBanner(Activity activity);

    public abstract void addBannerView(RelativeLayout parentLayout, RelativeLayout.LayoutParams layoutParams);

    public abstract boolean isFullscreenReady();
    public abstract void releaseAds();
    public abstract void initVideo(Activity activity);

    public abstract String getAdType();
    public static void setTestMode(boolean mode) {}

    /** Protocol.onCreate forwards the activity's onCreate here; networks that need it override. */
    public void onCreate() {}

    boolean opened = false;
    boolean adReady = false;
    boolean closed = false;
    // Load hooks, one per ad kind and step (start, loaded, failed); no-ops unless overridden.
    void onVideoLoadFailed(String network) {}
    void onFullscreenLoadStart(String network) {}
    void onBannerLoadStart(String network) {}
    void onBannerLoadFailed(String network) {}
    void onVideoLoadStart(String network) {}
    void onFullscreenLoadFailed(String network) {}
    void onBannerLoaded(String network) {}
    void onFullscreenLoaded(String network) {}
    void onVideoLoaded(String network) {}
    public abstract boolean isBannerReady();




    long lastLoadTime = 0;
    long lastCheckTime = 0;

    long lastFailTime = 0;

    /**
     * maxFailCount and failCount are separate from the int maxFailures and failures below, which
     * are only reached through their getters and setters.
     */
    long maxFailCount = 0;
    long failCount = 0;

    long rewarded = 0;
    String requestTime = "";
    String zoneId = "";
    String adUnitId = "";
    String adInfo = "";
    String placement = "";
    String networkName = "";

    /**
     * Default of three. The setters accept any int, and nothing here compares failures against
     * this limit.
     */
    public int maxFailures = 3;
    protected int failures = 0;
    protected int retryCount = 0;
    final String requestTimeKey = "_requestTime_";
    private String logTag = "BaseAd";

    //获取广告状态
    public boolean isEnabled() {
        // Logs the flag before returning it, so each call writes one debug line.
        Logger.debug(logTag,"" + enabled);
        return this.enabled;
    }

    //设置广告状态
    public void setEnabled(boolean _enabled) {
        this.enabled = _enabled;
    }

    /**
     * Converts a millisecond span to seconds with exactly two decimals and an "s" suffix. For
     * example, 1000 to 3500 gives "2.50s". The "#" pattern drops a leading zero, so 0 to 250 gives
     * ".25s". On an exception it returns "0", with no suffix.
     */
    public String formatElapsed(long start, long end) {
        double elapsed = (end - start) / 1000.0;
        try {
            DecimalFormat df = new DecimalFormat("#.00");
            return df.format(elapsed) + "s";
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.debug(tag,ex.getMessage());
            return "0";
        }

    }

    // 设置最大失败次数的方法
    public void setMaxFailures(int maxFailures) {
        this.maxFailures = maxFailures;
    }

    // 获取最大失败次数的方法
    public int getMaxFailures() {
        return this.maxFailures;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int count) {
        retryCount = count;
    }

    // 获取错误次数的方法
    public int getFailures() {
        return this.failures;
    }

    // 设置错误次数的方法
    public void setFailures(int failures) {
        this.failures = failures;
    }
    /**
     * initDelay, pollInterval and timeout are not read by the code here.
     */
    long initDelay = 5000;
    long reloadDelay = 5000;
    long pollInterval = 1000;
    long timeout = 50000;
    /**
     * retryDelay and reloadDelay are the delays handed to Protocol.runDelayed by loadFullscreen and
     * loadBanner.
     */
    long retryDelay = 5000;
    public void loadFullscreen() {
        if (!Protocol.isAllowAdTime()) {
            Logger.info(tag, "Load, but is not AllowAd");
            // Rather than dropping the request, it retries later through LoadRetryTask, which is
            // built with this instance.
            Protocol.runDelayed(new LoadRetryTask(this), retryDelay);
        } else {
        	Logger.info(tag,"调用父类的方法啦**1");
        	Protocol.runOnUiThread(new InterstitialStatusRunnable(this));
        	// Set after posting, not after the load completes, so it records that a load was
        	// requested and does not mean that it succeeded.
        	FullscreenAd.loadRequested = true;
        }



    }
    public void loadVideo() {
        Protocol.runOnUiThread(new VideoStatusTask(this));
    }



    public void loadBanner() {
        // Every banner load waits reloadDelay first, 5000 ms by default, even on the first call.
        Protocol.runDelayed(new BannerLoadTask(this), reloadDelay);
    }
}
