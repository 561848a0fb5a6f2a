/*
 * Picks and shows one rewarded video, or a fullscreen ad as a fallback. It first reads total
 * device memory to decide which networks may show. Then it either shows the first ready manager in
 * Protocol.adManagers or walks Protocol.getDefaultAdInfos() in order, showing the first entry that
 * is ready, enabled and not memory-blocked and counting the show on that entry. If nothing shows,
 * it reports a low-memory failure when a ready network was skipped for memory. Otherwise it forces
 * a fullscreen ad when videos are enabled and one can show.
 */
package com.seltenix.advertisement;

import com.seltenix.advertisement.network.AdmobAdManager;
import com.seltenix.advertisement.network.AppLovinAds;
import com.seltenix.advertisement.network.BaseAd;
import com.seltenix.advertisement.network.IronSourceAd;
import com.seltenix.advertisement.network.VungleNetwork;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import java.util.ArrayList;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxHelper;

final class VideoShowTask implements Runnable {
    @Override
    public void run() {
        BaseAd baseAd;
        LogHelper.Logger.info(VideoAd.TAG, "ShowVideo start");
        // All three networks start out allowed and stay allowed if the memory reading throws or
        // has no "MB" in it.
        boolean showUnity = true;
        boolean showAppLovin = true;
        boolean showVungle = true;

        // 内存较小时不显示部分视频广告
        try {
            // Index 1 of getTotalMemory's result is expected to be a number followed by "MB"; a
            // parse failure or bad index is caught below and leaves the defaults.
            String totalMemory = ApplicationInfo.getTotalMemory(Protocol.activity)[1];
            if(totalMemory.indexOf("MB") != -1) {
                float memory = Float.valueOf(totalMemory.replace("MB",""));
                // At or below 150 MB Vungle is blocked, and at or below 100 MB Unity and AppLovin
                // are blocked too; e.g. "120MB" blocks only Vungle, while "90MB" blocks all three.
                if(memory <= 150) {
                    showVungle = false;
                } else {
                    showVungle = true;
                }
                if(memory <= 100) {
                    showUnity = false;
                    showAppLovin = false;
                }
                else
                {
                    showAppLovin = true;
                    showUnity = true;
                }
            }
            else
            {
                showAppLovin = true;
                showUnity = true;
                showVungle = true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // On this unweighted path the memory flags are ignored, and the map's iteration order
        // decides which ready manager wins.
        if (!Protocol.isUseWeightArithmetic())
        {
            for (BaseAd ad : Protocol.adManagers.values()) {
                if (ad.isVideoReady()) {
                    ad.showVideo();
                    UMMobclickController.event("Ad_Video_onVideoShow",null);
                    return;
                }
            }
            // With no ready video, the fullscreen ad is forced only if videos are enabled and
            // FullscreenAd.canShow() agrees.
            if (!VideoAd.enabled || !FullscreenAd.canShow()) {
                LogHelper.Logger.debug(VideoAd.TAG, "ShowVideo error, no ready");
                return;
            }
            FullscreenAd.forcedShow();
            return;
        }
        else
        {
            // Entries are tried in list order, and the first one that shows ends the task.
            ArrayList<AdEntry> adInfos = Protocol.getDefaultAdInfos();
            boolean showFail = false;
            for (int i = 0; i < adInfos.size(); i++) {
                AdEntry adEntry = adInfos.get(i);
                LogHelper.Logger.debug(VideoAd.TAG, "当前匹配的广告:" + adEntry.getName());
                // These are reset for each entry and only record that a ready network was skipped
                // because of memory.
                boolean unityBlocked = false;
                boolean vungleBlocked = false;
                boolean appLovinBlocked = false;

                // Admob_Low and Applovin_High go through their singletons instead of the
                // adManagers map; an exception there is logged, and the loop moves on to the next
                // entry.
                if(adEntry.getName().equals("Admob_Low"))
                {
                    try
                    {
                        // Admob is not subject to the memory checks.
                        if (AdmobAdManager.getInstance().isLowVideoReady() && AdmobAdManager.getInstance().isLowEnabled()) {
                            LogHelper.Logger.notice(VideoAd.TAG, "显示admob2 视频广告");
                            UMMobclickController.event("Ad_Video_onVideoShow",null);
                            AdmobAdManager.getInstance().showVideo();
                            adEntry.incrementShowCount();
                            return;
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        LogHelper.Logger.debug("测试",ex.getMessage());
                    }
                }
                else if(adEntry.getName().equals("Applovin_High"))
                {
                    try
                    {
                        if (AppLovinAds.getInstance().isSecondVideoReady() && AppLovinAds.getInstance().isHighEnabled()) {
                            LogHelper.Logger.notice(VideoAd.TAG, "显示applovoin2视频广告");
                            if(showAppLovin)
                            {
                                UMMobclickController.event("Ad_Video_onVideoShow",null);
                                AppLovinAds.getInstance().showSecondVideoAd();
                                adEntry.incrementShowCount();
                                return;
                            }
                            else
                            {
                                appLovinBlocked = true;
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                else
                {
                    // Other names are looked up in adManagers; a missing, unready or disabled
                    // manager is skipped without counting as a memory failure.
                    baseAd = Protocol.adManagers.get(adEntry.getName());
                    if(baseAd != null && baseAd.isVideoReady() && baseAd.isEnabled())
                    {
                        // The manager's getAdType picks the branch; Vungle and IronSource are
                        // shown through their singletons rather than baseAd.showVideo().
                        if (baseAd.getAdType().equals("Unity3d"))
                        {
                            if(showUnity) {
                                UMMobclickController.event("Ad_Video_onVideoShow",null);
                                baseAd.showVideo();
                                adEntry.incrementShowCount();
                                return;
                            }
                            else
                            {
                                unityBlocked = true;
                            }
                        }
                        else if(baseAd.getAdType().equals("Vungle"))
                        {
                            if(showVungle) {
                                LogHelper.Logger.notice(VideoAd.TAG, "显示Vungle视频广告");
                                UMMobclickController.event("Ad_Video_onVideoShow",null);
                                VungleNetwork.getInstance().showVideo();
                                adEntry.incrementShowCount();
                                return;
                            }
                            else
                            {
                                vungleBlocked = true;
                            }
                        }
                        else if(baseAd.getAdType().equals("IronSource"))
                        {
                            // IronSource is shown regardless of the memory flags.
                            UMMobclickController.event("Ad_Video_onVideoShow",null);
                            LogHelper.Logger.notice(VideoAd.TAG, "显示IronSource视频广告");
                            IronSourceAd.getInstance().showVideo();
                            adEntry.incrementShowCount();
                            return;
                        }
                        else
                        {
                            UMMobclickController.event("Ad_Video_onVideoShow",null);
                            baseAd.showVideo();
                            adEntry.incrementShowCount();
                            return;
                        }
                    }
                }

                // One memory-blocked entry is enough to set showFail, even if every other entry
                // was merely not ready.
                if(appLovinBlocked || unityBlocked || vungleBlocked)
                {
                    showFail = true;
                }
            }

            // A memory-caused skip takes precedence, so no fullscreen ad is forced in that case;
            // the failure goes to analytics and to the Cocos2d-x side instead.
            if(showFail) {
                UMMobclickController.event("Ad_Video_onVideoFailByLowMemorry",null);
                Cocos2dxHelper.sendCustomEventToCpp("OnShowVideoFailByLowMemorry");
            } else if (!VideoAd.enabled || !FullscreenAd.canShow()) {
                LogHelper.Logger.debug(VideoAd.TAG, "ShowVideo error, no ready");
            } else {
                FullscreenAd.forcedShow();
            }

        }
    }
}
