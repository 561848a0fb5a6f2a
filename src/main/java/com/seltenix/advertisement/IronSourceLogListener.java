package com.seltenix.advertisement;

import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.seltenix.util.LogHelper;

final class IronSourceLogListener implements LogListener {
	@Override
	public void onLog(IronSourceLogger.IronSourceTag ironSourceTag, String s,
			int i) {
		// Every IronSource log line becomes three warn entries: the tag, the message and the int
		// argument.
		LogHelper.Logger.warn(VideoAd.TAG, "ironSourceTag" + ironSourceTag.toString());
		LogHelper.Logger.warn(VideoAd.TAG, "s" + s);
		LogHelper.Logger.warn(VideoAd.TAG, "i" + i);
	}
}
