/*
 * Runnable that logs and reports to GooglePlayHelper that adding a query product ID is
 * unsupported, with error code -1.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper.Logger;

final class AddQueryProductNotSupportedTask implements Runnable
{
	public void run()
	{
		Logger.debug("GooglePlayHelper", "addQueryProductID fail, not supported");
		GooglePlayHelper.onAddQueryProductIDError(-1, "no supported");
	}
}
