/*
 * Creates the banner overlay on the Cocos2dx activity the first time it runs. It builds a
 * full-screen RelativeLayout, lets every registered network except Mopub, plus the Admob low and
 * AppLovin high banners, add their views to it with one shared set of centred top-or-bottom
 * params, and then attaches it to the activity. Later runs only set needInit and refresh the
 * activity reference.
 */
package com.seltenix.advertisement;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.seltenix.advertisement.network.AdmobAdManager;
import com.seltenix.advertisement.network.AppLovinAds;
import com.seltenix.advertisement.network.BaseAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

final class BannerInitTask implements Runnable {
    @Override
    public void run() {
        // This is set on every run, even when the layout already exists and nothing else happens.
        BannerAd.needInit = true;
        Protocol.activity = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
        // The null check makes the layout, and so each network's banner view, get built and
        // attached only once per process.
        if (BannerAd.layout == null) {
            if (BannerAd.layoutParams == null) {
                // Params created earlier are reused, so the rules below are added to them rather
                // than to a fresh object.
                BannerAd.layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            BannerAd.layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // alignTop true anchors the banner to the top, otherwise to the bottom.
            BannerAd.layoutParams.addRule(BannerAd.alignTop ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
            BannerAd.layout = new RelativeLayout(Protocol.activity);
            // Mopub is skipped here because MopubSetupTask runs its initBanner once
            // SetAdWeightTask gives it a positive weight.
            for (BaseAd baseAd : Protocol.adManagers.values()) {
                if (baseAd.getAdType().equals("Mopub"))
                    continue;
                baseAd.initBanner(Protocol.activity);
                baseAd.addBannerView(BannerAd.layout, BannerAd.layoutParams);
            }
            // These two banners go into the same container with the same params, so they share its
            // centred top or bottom slot.
            AdmobAdManager.getInstance().addLowBannerView(BannerAd.layout, BannerAd.layoutParams);
            AppLovinAds.getInstance().attachHighBannerView(BannerAd.layout, BannerAd.layoutParams);
            // The container fills the whole screen so that the alignment rules place the banner
            // relative to the full window.
            Protocol.activity.addContentView(BannerAd.layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
