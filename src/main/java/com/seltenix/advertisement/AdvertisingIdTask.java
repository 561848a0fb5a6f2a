/*
 * Runs as its own thread because getAdvertisingIdInfo blocks and must not run on the main thread.
 * It reads the Google advertising ID and saves it to the Cocos2d-x store under "advertising_id".
 */
package com.seltenix.advertisement;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.seltenix.util.LogHelper;

import org.cocos2dx.lib.Cocos2dxHelper;

final class AdvertisingIdTask extends Thread {
	final Context context;

	AdvertisingIdTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		super.run();
		try {
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
			String adId = adInfo.getId();
			adInfo.isLimitAdTrackingEnabled();
			// An empty or null ID is not written, so an ID stored earlier stays in place.
			if (!TextUtils.isEmpty(adId)) {
				LogHelper.Logger.d(Protocol.TAG, "advertising_id " + adId);
				Cocos2dxHelper.setStringForKey("advertising_id", adId);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
