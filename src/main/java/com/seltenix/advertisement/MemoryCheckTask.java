/*
 * Chooses which networks start their video ads, based on how much device memory is reported.
 */
package com.seltenix.advertisement;

import android.os.Build;

import com.seltenix.advertisement.network.AdmobAdManager;
import com.seltenix.advertisement.network.BaseAd;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

final class MemoryCheckTask implements Runnable {
	@Override
	public void run() {
		String totalMemory = "";
		int ram;
		try {

			totalMemory = ApplicationInfo.getTotalMemory(Protocol.activity)[1];
			// ram is 1 only when the reported memory is at most 150 MB
			if ((!totalMemory.contains("MB"))
					|| !(
							Float.valueOf(totalMemory.replace("MB", ""))
							.floatValue() <= 150.0F))
				ram=0;
			  else
				ram=1;
			
			
		} 
		catch (Exception e) {
			// Any parse failure, or a value without "MB", counts as ram 0.
			e.printStackTrace();
			ram=0;
		}
		// Only devices below Android M that report 150 MB or less initialise Admob video alone.
		// For example "512MB" gives 512 > 150, so ram is 0 and every manager except "Mopub"
		// initialises video.
		if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && (ram!=0)) {
			Protocol.activity = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
			AdmobAdManager.getInstance().initVideo(Protocol.activity);
		} else {
			Protocol.activity = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
			for (BaseAd b : Protocol.adManagers.values()) {
				if (!b.getAdType().equals("Mopub")) {
					b.initVideo(Protocol.activity);
				}
			}
		}
	}
}
