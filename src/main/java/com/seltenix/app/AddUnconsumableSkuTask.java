/*
 * Registers a SKU as non-consumable once billing setup has set bInit; before that it posts an
 * AddQueryNotConsumableRunnable to the GL thread and adds nothing.
 */
package com.seltenix.app;

import org.cocos2dx.lib.Cocos2dxActivity;

import com.seltenix.util.LogHelper;

final class AddUnconsumableSkuTask implements Runnable 
{
	final Cocos2dxActivity activity;
	final String sku;
	
	AddUnconsumableSkuTask(Cocos2dxActivity activity, String sku)
	{
		this.activity = activity;
		this.sku = sku;
	}
	@Override
	public void run() 
	{
		if (GooglePlayHelper.mHelper != null && GooglePlayHelper.bInit) 
		{
			LogHelper.Logger.logInfo("GooglePlayHelper", "AddQueryNotConProductID = " + sku);
			
			GooglePlayHelper.lSkuUnCousableList.add(sku);
			// It also goes into lSkuList so the inventory query covers it, while
			// lSkuUnCousableList is what VerifyPurchaseTask checks to skip consumeAsync.
			GooglePlayHelper.lSkuList.add(sku);			
		}
		else
		{
			activity.runOnGLThread(new AddQueryNotConsumableRunnable(this));
		}
	}
}
