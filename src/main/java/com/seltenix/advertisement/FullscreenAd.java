/*
 * Static entry point for full-screen ads across several networks. Show and forcedShow both lead to
 * a ShowFullscreenTask, which picks the network, while canShow only reports whether any network
 * has an ad ready. lastShowTime and minInterval are shared with ShowFullscreenTask: it records
 * each show with recordShowTime and compares the current time against both. onCreate repeats Init
 * and Load if they were requested earlier, then shows an ad if one is ready.
 */
package com.seltenix.advertisement;

import com.seltenix.advertisement.network.AdmobAdManager;
import com.seltenix.advertisement.network.AppLovinAds;
import com.seltenix.advertisement.network.BaseAd;
import com.seltenix.util.LogHelper;

public class FullscreenAd
{
  static String TAG = FullscreenAd.class.getName();
  private static long loadDelay = 1000L;
  public static boolean initialized = false;
  public static boolean loadRequested = false;
  /**
   * Milliseconds, since it is added to a currentTimeMillis stamp; at 0 the interval check never
   * blocks a show.
   */
  static long minInterval = 0L;
  static long lastShowTime = 0L;
  
  public static void Init()
  {
    initialized = true;
    Protocol.runOnUiThread(new FullscreenInitTask());
  }
  
  public static void onCreate()
  {
    LogHelper.Logger.info(TAG, "onCreate");
    if (initialized) {
      Init();
    }
    if (loadRequested) {
      Load();
    }
    if (canShow()) {
      Show();
    }
  }
  
  public static void Destroy()
  {
    LogHelper.Logger.info(TAG, "Destroy");
    for (BaseAd b : Protocol.adManagers.values()) {
      b.releaseAds();
    }
  }
  
  public static void Load()
  {
    LogHelper.Logger.info(TAG, "Load check");
    Protocol.runDelayed(new FullscreenLoadTask(), loadDelay);
  }
  
  private static void placeholder() {}
  
  static void recordShowTime()
  {
    lastShowTime = System.currentTimeMillis();
  }
  
  public static void showAd(boolean forced)
  {
    LogHelper.Logger.info(TAG, "Show");
    // Returns before anything is queued when Protocol.isAllowAdTime() is false, and this applies
    // to forced shows too.
    if (!Protocol.isAllowAdTime())
    {
      LogHelper.Logger.info(TAG, "Show, but is not AllowAd");
      return;
    }
    Protocol.runOnUiThread(new ShowFullscreenTask(forced));
  }
  
  public static void Show()
  {
    showAd(false);
  }
  
  public static void forcedShow()
  {
    LogHelper.Logger.info(TAG, "ForcedShow check");
    Protocol.runOnUiThread(new ForcedShowTask());
  }
  
  public static boolean canShow()
  {
    // Checks the second Admob interstitial first, then AppLovin's high slot, then every BaseAd in
    // Protocol.adManagers; any ready and enabled one gives true.
    if ((AdmobAdManager.getInstance().isLowInterstitialReady()) && (AdmobAdManager.getInstance().isLowEnabled())) {
      return true;
    }
    if ((AppLovinAds.getInstance().isInterstitialReady()) && (AppLovinAds.getInstance().isHighEnabled())) {
      return true;
    }
    for (BaseAd b : Protocol.adManagers.values()) {
      if ((b.isFullscreenReady()) && (b.isEnabled())) {
        return true;
      }
    }
    return false;
  }
  
  public static void SetInterval(int seconds)
  {
    LogHelper.Logger.info(TAG, "SetInterval = " + seconds);
    Protocol.runOnUiThread(new FullscreenIntervalTask(seconds));
  }
  
  public static void Resume()
  {
    LogHelper.Logger.info(TAG, "Resume");
  }
  
  public static void Pause()
  {
    LogHelper.Logger.info(TAG, "Pause");
  }
}
