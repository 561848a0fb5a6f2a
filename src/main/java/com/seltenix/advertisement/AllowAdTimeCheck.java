/*
 * Connects Protocol.isAllowAdTime to AdPushManager's AdAllowCheck, so the push manager uses the
 * same ad-time rule.
 */
package com.seltenix.advertisement;

import com.seltenix.adpush.AdPushManager;

final class AllowAdTimeCheck implements AdPushManager.AdAllowCheck {
	@Override
	public boolean isReady() {
		return Protocol.isAllowAdTime();
	}
}
