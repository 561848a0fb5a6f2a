/*
 * Runs on the UI thread to show one full-screen ad. It first resets and reloads any network whose
 * retry count is above its failure limit. It then applies the minimum interval unless forced, and
 * picks a network in one of two ways chosen by Protocol.isUseWeightArithmetic(). If nothing shows,
 * it falls back to AdPushManager. A forced show that succeeds also reports
 * VideoAd.onVideoCompleted with the network's name.
 */
package com.seltenix.advertisement;

import com.seltenix.adpush.AdPushManager;
import com.seltenix.advertisement.network.AdmobAdManager;
import com.seltenix.advertisement.network.AppLovinAds;
import com.seltenix.advertisement.network.BaseAd;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import java.util.ArrayList;
import java.util.Iterator;

final class ShowFullscreenTask implements Runnable
{
  final boolean forced;
  
  ShowFullscreenTask(boolean forced)
  {
    this.forced = forced;
  }
  
  @Override
  public void run()
  {
    // Reset and reload networks whose failures exceeded their limit
    Iterator<BaseAd> adIterator = Protocol.adManagers.values().iterator();
    BaseAd ad;
    while (adIterator.hasNext())
    {
      ad = adIterator.next();
      // Resets only when the count is strictly above the limit: with a limit of 3, a count of 4
      // triggers a reset and a count of 3 does not.
      if (ad.getRetryCount() > ad.getMaxFailures())
      {
        LogHelper.Logger.warn("测试", ad.getAdType() + " 调用重置了");
        ad.setRetryCount(0);
        ad.loadFullscreen();
      }
    }
    // The second Admob interstitial keeps its own counter, lowRetryCount, separate from the BaseAd
    // counters.
    if (AdmobAdManager.getInstance().getLowRetryCount() > AdmobAdManager.getInstance().getMaxFailures())
    {
      LogHelper.Logger.warn("测试", "admob 2 调用重置了");
      AdmobAdManager.getInstance().setLowRetryCount(0);
      AdmobAdManager.getInstance().loadLowInterstitial();
    }
    // Example: lastShowTime 10000 and minInterval 30000 block any unforced show until the time
    // reaches 40000; a forced show ignores this check.
    if ((!this.forced) && (System.currentTimeMillis() < FullscreenAd.lastShowTime + FullscreenAd.minInterval))
    {
      LogHelper.Logger.warn(FullscreenAd.TAG, String.format("Show, but Time interval is too short < %s!", FullscreenAd.minInterval));
      return;
    }
    UMMobclickController.event("Ad_FullscreenAd_onIntervalShowFullscreenAd", null);
    if (!Protocol.isUseWeightArithmetic())
    {
      // Without weighting, the first ready manager in the map's iteration order is shown.
      adIterator = Protocol.adManagers.values().iterator();
      while (adIterator.hasNext())
      {
        ad = adIterator.next();
        if (ad.isFullscreenReady())
        {
          LogHelper.Logger.info(FullscreenAd.TAG, "show" + ad.getAdType());
          ad.showFullscreen();
          UMMobclickController.event("Ad_FullscreenAd_onFullscreenAdShow", null);
          FullscreenAd.recordShowTime();
          if (this.forced) {
            VideoAd.onVideoCompleted(ad.getAdType());
          }
          return;
        }
      }
      LogHelper.Logger.info(FullscreenAd.TAG, "showAdpush");
      if (!this.forced) {
        UMMobclickController.event("Ad_FullscreenAd_showNoFill", null);
      }
      // The show time is recorded only when tryShowAd returns true.
      if (AdPushManager.getInstance().tryShowAd()) {
        FullscreenAd.recordShowTime();
      }
    }
    else
    {
      LogHelper.Logger.info(FullscreenAd.TAG, "Show UseWeightArithmetic");
      // Entries are tried in list order. "Admob_Low" and "Applovin_High" map to dedicated slots,
      // and any other name is looked up in Protocol.adManagers.
      ArrayList<AdEntry> adEntries = Protocol.getBannerAdInfos();
      for (int i = 0; i < adEntries.size(); i++)
      {
        AdEntry entry = adEntries.get(i);
        LogHelper.Logger.info(FullscreenAd.TAG, "Show check: " + entry.getName());
        if (entry.getName().equals("Admob_Low"))
        {
          if ((AdmobAdManager.getInstance().isLowInterstitialReady()) && (AdmobAdManager.getInstance().isLowEnabled())) {
            try
            {
              UMMobclickController.event("Ad_FullscreenAd_onFullscreenAdShow", null);
              AdmobAdManager.getInstance().showLowInterstitial();
              entry.incrementShowCount();
              FullscreenAd.recordShowTime();
              if (this.forced) {
                VideoAd.onVideoCompleted(entry.getName());
              }
              return;
            }
            catch (Exception e)
            {
              // An exception from the Admob low slot ends the whole task, so no later entry and no
              // ad-push fallback is tried.
              e.printStackTrace();
              LogHelper.Logger.warn(FullscreenAd.TAG, e.getMessage());
              return;
            }
          }
        }
        else if (entry.getName().equals("Applovin_High"))
        {
          if ((AppLovinAds.getInstance().isInterstitialReady()) && (AppLovinAds.getInstance().isHighEnabled()))
          {
            UMMobclickController.event("Ad_FullscreenAd_onFullscreenAdShow", null);
            LogHelper.Logger.info(FullscreenAd.TAG, "show fullscreen Applovin2!");
            AppLovinAds.getInstance().showInterstitial();
            entry.incrementShowCount();
            FullscreenAd.recordShowTime();
            if (this.forced) {
              VideoAd.onVideoCompleted(entry.getName());
            }
            return;
          }
        }
        else
        {
          try
          {
            // Returns null when no manager is registered under that name, and the entry is then
            // skipped.
            BaseAd adManager = Protocol.adManagers.get(entry.getName());
            if ((adManager != null) && (adManager.isFullscreenReady()) && (adManager.isEnabled()))
            {
              UMMobclickController.event("Ad_FullscreenAd_onFullscreenAdShow", null);
              adManager.showFullscreen();
              entry.incrementShowCount();
              FullscreenAd.recordShowTime();
              if (this.forced) {
                VideoAd.onVideoCompleted(entry.getName());
              }
              return;
            }
          }
          catch (Exception e)
          {
            // Unlike the Admob case, an exception here only skips this entry, and the loop goes on
            // to the next one.
            e.printStackTrace();
            LogHelper.Logger.warn(FullscreenAd.TAG, e.getMessage());
          }
        }
      }
      // The ad-push fallback runs only when the entry list is not empty.
      if ((adEntries != null) && (adEntries.size() != 0))
      {
        LogHelper.Logger.info(FullscreenAd.TAG, "showAdpush");
        if (!this.forced) {
          UMMobclickController.event("Ad_FullscreenAd_showNoFill", null);
        }
        if (AdPushManager.getInstance().tryShowAd()) {
          FullscreenAd.recordShowTime();
        }
      }
    }
  }
}
