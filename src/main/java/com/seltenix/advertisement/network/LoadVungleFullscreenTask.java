package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper;
import com.vungle.warren.Vungle;

import org.cocos2dx.lib.ApplicationInfo;

class LoadVungleFullscreenTask implements Runnable {
	final VungleNetwork adManager;


	LoadVungleFullscreenTask(VungleNetwork adManager) {
		this.adManager = adManager;
	}


	@Override
	public void run() {
		LogHelper.Logger.info(adManager.logTag, "loadVungleFullscreen start");
		// Proceeds when the first check holds and either the placement check fails or
		// fullscreenReady is false; a failure is reported before the load request with
		// adLoadListener.
		if (Vungle.isInitialized() && (!Vungle.canPlayAd(ApplicationInfo.getInfoByKey("Vungle_fullscreen_placementID_id")) || !adManager.fullscreenReady)) {
			LogHelper.Logger.info(adManager.logTag, "ApplicationInfo.getInfoByKey(\"Vungle_fullscreen_placementID_id\") " + ApplicationInfo.getInfoByKey("Vungle_fullscreen_placementID_id"));
			adManager.onFullscreenLoadStart(adManager.networkName);
			Vungle.loadAd(ApplicationInfo.getInfoByKey("Vungle_fullscreen_placementID_id"), adManager.adLoadListener);

		}
	}
}
