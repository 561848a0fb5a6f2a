package com.seltenix.advertisement;

import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.seltenix.util.LogHelper;

final class IronSourceLogListener implements LogListener {
	@Override
	public void onLog(IronSourceLogger.IronSourceTag ironSourceTag, String message,
			int logLevel) {
		// Every IronSource log line becomes three warn entries: the tag, the message and the log
		// level.
		LogHelper.Logger.warn(VideoAd.TAG, "ironSourceTag" + ironSourceTag.toString());
		LogHelper.Logger.warn(VideoAd.TAG, "s" + message);
		LogHelper.Logger.warn(VideoAd.TAG, "i" + logLevel);
	}
}
