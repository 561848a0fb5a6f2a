/*
 * Decides whether to request video ads. If ads are not paused and no full-screen ad is ready, it
 * hands back to VideoAd.Load. Otherwise it marks a load as pending and asks every manager to load
 * video.
 */
package com.seltenix.advertisement;

import android.util.Log;

import com.seltenix.advertisement.network.AppLovinAds;
import com.seltenix.advertisement.network.BaseAd;
import com.seltenix.util.LogHelper;

import java.util.Iterator;

final class VideoLoadTask implements Runnable
{
  @Override
  public void run()
  {
		Log.e("测试","开启定时任务啦.....");
    if ((!Protocol.adsPaused) && (!FullscreenAd.canShow()))
    {
	   Log.e("测试","继续检测11111111111111111.....");
      VideoAd.Load();
    }
    else
    {
	  Log.e("测试","延迟加载视频了.....");
      VideoAd.loadPending = true;
      try
      {
    	  // AppLovin's second-video state is reset before the loads start.
    	  AppLovinAds.getInstance().resetSecondVideoState();
        Iterator<BaseAd> adIterator = Protocol.adManagers.values().iterator();
        while (adIterator.hasNext())
        {
          BaseAd ad = adIterator.next();
          LogHelper.Logger.info(VideoAd.TAG, ad.getAdType() + "load start");
          ad.loadVideo();
        }
      }
      catch (Exception e)
      {
        // An exception from one manager stops the remaining loads in this pass.
        e.printStackTrace();
      }
    }
  }
}
