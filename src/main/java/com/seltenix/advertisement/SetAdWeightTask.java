/*
 * Creates missing entries in the secondary, banner, default and video lists, so any ad name gets a
 * weight. Which network is switched on or off depends on the video entry's name. A weight above
 * zero enables the network, and zero or below disables it. Enabling Mopub also posts
 * MopubSetupTask to the UI thread.
 */
package com.seltenix.advertisement;

import com.seltenix.advertisement.network.AdmobAdManager;
import com.seltenix.advertisement.network.AppLovinAds;
import com.seltenix.advertisement.network.BaseAd;
import com.seltenix.advertisement.network.MoPubAdNetwork;
import com.seltenix.util.LogHelper;

/**
 * Applies one ad's weight to its entry in all four ad lists, then toggles the
 * matching network.
 */
final class SetAdWeightTask implements Runnable {
    final String adName;
    final int weight;

    SetAdWeightTask(String adName, int weight) {
        this.adName = adName;
        this.weight = weight;
    }

    @Override
    public void run() {
        try {
            // Each list gets its own entry, so all four lists hold the same weight after a run
            // with no exceptions.
            Protocol.findOrCreateAdInfo(Protocol.secondaryAdInfoList, adName).setWeight(weight);
            Protocol.findOrCreateAdInfo(Protocol.bannerAdInfoList, adName).setWeight(weight);
            Protocol.findOrCreateAdInfo(Protocol.defaultAdInfoList, adName).setWeight(weight);
            AdEntry videoEntry = Protocol.findOrCreateAdInfo(Protocol.videoAdInfoList, adName);
            videoEntry.setWeight(weight);
            // Admob_Low, Applovin_High and Mopub are switched through their own singletons, not
            // through the adManagers map.
            if (videoEntry.getName().equals("Admob_Low")) {
                // For example, a weight of 0 or -1 disables the low Admob ads, and a weight of 1
                // enables them.
                if (videoEntry.getWeight() > 0) {
                    AdmobAdManager.getInstance().setLowEnabled(true);
                } else {
                    AdmobAdManager.getInstance().setLowEnabled(false);
                }
            } else if (videoEntry.getName().equals("Applovin_High")) {
                if (videoEntry.getWeight() > 0) {
                    AppLovinAds.getInstance().setHighEnabled(true);
                } else {
                    AppLovinAds.getInstance().setHighEnabled(false);
                }
            } else if (videoEntry.getName().equals("Mopub")) {
                if (videoEntry.getWeight() > 0) {
                    MoPubAdNetwork.getInstance().setEnabled(true);
                    // MopubSetupTask needs Protocol.activity to be set already, because it passes
                    // it to each Mopub init call.
                    Protocol.runOnUiThread(new MopubSetupTask(this));
                } else {
                    MoPubAdNetwork.getInstance().setEnabled(false);
                }
            } else {
                // A name that has no registered manager only gets its weight stored, and no
                // network is toggled.
                BaseAd adManager = Protocol.adManagers.get(videoEntry.getName());
                if (adManager != null) {
                    if (videoEntry.getWeight() > 0) {
                        adManager.setEnabled(true);
                    } else {
                        adManager.setEnabled(false);
                    }
                }
            }
        } catch (Exception e) {
            // An exception partway through leaves the lists updated before it in place, and it is
            // only logged.
            e.printStackTrace();
            LogHelper.Logger.warn("测试", e.getMessage());
        }

    }
}
