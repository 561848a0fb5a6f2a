package com.seltenix.advertisement;

import com.seltenix.advertisement.network.AdmobAdManager;
import com.seltenix.advertisement.network.AppLovinAds;
import com.seltenix.advertisement.network.BaseAd;
import com.seltenix.advertisement.network.MoPubAdNetwork;
import com.seltenix.util.LogHelper;

/**
 * Applies one placement's weight (position) to its entry in all four ad lists, then toggles the
 * matching network.
 */
final class AdLoadTask implements Runnable {
    final String placement;
    final int position;

    AdLoadTask(String placement, int position) {
        this.placement = placement;
        this.position = position;
    }

    @Override
    public void run() {
        // An exception skips the remaining steps, while lists already updated keep the new weight.
        try {
            Protocol.findOrCreateAdInfo(Protocol.secondaryAdInfoList, placement).setWeight(position);
            Protocol.findOrCreateAdInfo(Protocol.bannerAdInfoList, placement).setWeight(position);
            Protocol.findOrCreateAdInfo(Protocol.defaultAdInfoList, placement).setWeight(position);
            AdEntry videoAd = Protocol.findOrCreateAdInfo(Protocol.videoAdInfoList, placement);
            videoAd.setWeight(position);
            // Only the video entry's name picks the network. A weight above 0 enables it, and 0 or
            // negative disables it.
            if (videoAd.getName().equals("Admob_Low")) {
                if (videoAd.getWeight() > 0) {
                    AdmobAdManager.getInstance().setLowEnabled(true);
                } else {
                    AdmobAdManager.getInstance().setLowEnabled(false);
                }
            } else if (videoAd.getName().equals("Applovin_High")) {
                if (videoAd.getWeight() > 0) {
                    AppLovinAds.getInstance().setHighEnabled(true);
                } else {
                    AppLovinAds.getInstance().setHighEnabled(false);
                }
            } else if (videoAd.getName().equals("Mopub")) {
                if (videoAd.getWeight() > 0) {
                    MoPubAdNetwork.getInstance().setEnabled(true);
                    // Each run with a positive weight posts another Mopub load and attach.
                    Protocol.runOnUiThread(new MopubSetupTask(this));
                } else {
                    MoPubAdNetwork.getInstance().setEnabled(false);
                }
            } else {
                // Names with no registered manager are ignored.
                BaseAd adManager = Protocol.adManagers.get(videoAd.getName());
                if (adManager != null) {
                    if (videoAd.getWeight() > 0) {
                        adManager.setEnabled(true);
                    } else {
                        adManager.setEnabled(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.Logger.warn("测试", e.getMessage());
        }

    }
}
