/*
 * Tells the game a purchase could not start because billing is not set up, through
 * onIabPurchaseError with code -1.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper;

class PayNotInitTask implements Runnable
{
	final PayRunnable listener;
	PayNotInitTask(PayRunnable u) 
	{
		this.listener=u;
	}
	@Override
	public void run()
	{
		LogHelper.Logger.logInfo("GooglePlayHelper", "Pay fail, not init");
		GooglePlayHelper.onIabPurchaseError(-1, "no init");
	}
}
