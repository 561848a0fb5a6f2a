/*
 * Delivers a purchase after verification. SKUs registered through AddUnconsumableSkuTask go
 * straight to the game via ConsumeSuccessNotifier on the GL thread. Any other SKU is consumed with
 * consumeAsync, and its outcome goes to mConsumeFinishedListener. If consumption cannot start, an
 * IllegalStateException clears the helper's async mark and posts VerifyPurchaseRunnable; other
 * exceptions post VerifyPurchaseTask2 with the message. An exception escaping the whole body posts
 * PurchaseErrorRunnable.
 */
package com.seltenix.app;

import org.cocos2dx.lib.Cocos2dxActivity;

import com.seltenix.util.LogHelper;

final class VerifyPurchaseTask implements Runnable 
{
	final Cocos2dxActivity activity;
	final com.android.billing.util.Purchase purchase;
	
	VerifyPurchaseTask(com.android.billing.util.Purchase purchase, Cocos2dxActivity activity) 
	{
		this.purchase = purchase;
		this.activity = activity;
	}
	
	@Override
	public void run() 
	{
		LogHelper.Logger.logDebug("GooglePlayHelper", "doVerifyPurchaseSuccess run");
		try 
		{
			LogHelper.Logger.logDebug("GooglePlayHelper", "doVerifyPurchaseSuccess try 1111111111111111111");
			// Non-consumable SKUs are reported as delivered without consuming them
			if (
					GooglePlayHelper.lSkuUnCousableList != null
					&&
					purchase != null
					&&
					purchase.getSku() != null
					&&
					GooglePlayHelper.lSkuUnCousableList.contains(purchase.getSku())
					) 
			{
				LogHelper.Logger.logDebug("GooglePlayHelper", "doVerifyPurchaseSuccess try 2222222222222222");
				// A purchase of a registered SKU is never passed to consumeAsync here; a null
				// purchase or SKU falls through to the consume branch instead.
				activity.runOnGLThread(new ConsumeSuccessNotifier(this));
			}
			else {
				LogHelper.Logger.logDebug("GooglePlayHelper", "doVerifyPurchaseSuccess else 55555555555555555");
				// With no helper neither branch runs, and the game gets no callback for this
				// purchase.
				if (GooglePlayHelper.mHelper != null)
				{
					LogHelper.Logger.logDebug("GooglePlayHelper", "doVerifyPurchaseSuccess else 6666666666666666");
					try
					{
						LogHelper.Logger.logDebug("GooglePlayHelper", "doVerifyPurchaseSuccess else try 777777777777777");
						GooglePlayHelper.mHelper.consumeAsync(purchase,
								GooglePlayHelper.mConsumeFinishedListener);
						LogHelper.Logger.logDebug("GooglePlayHelper", "doVerifyPurchaseSuccess else try 888888888888888888");
					}
					catch (IllegalStateException ex)
					{
						LogHelper.Logger.logDebug("GooglePlayHelper", "doVerifyPurchaseSuccess else IllegalStateException 9999999999999999");
						LogHelper.Logger.logDebug("GooglePlayHelper", "doVerifyPurchaseSuccess else ex " + ex.getMessage());
						ex.printStackTrace();
						// Clears the helper's async-operation mark before VerifyPurchaseRunnable
						// is posted, so later billing calls are not refused as busy.
						GooglePlayHelper.mHelper.flagEndAsync();
						LogHelper.Logger.logDebug("GooglePlayHelper", "doVerifyPurchaseSuccess else IllegalStateException 100000000000000000000");
						activity.runOnGLThread(new VerifyPurchaseRunnable(this));
					}
					catch (Exception e)
					{
						LogHelper.Logger.logDebug("GooglePlayHelper", "doVerifyPurchaseSuccess else Exception 4000000000000000000");
						e.printStackTrace();
						LogHelper.Logger.logDebug("GooglePlayHelper", "doVerifyPurchaseSuccess else Exception 5000000000000000000");
						String msg = e.getMessage().toString();
						LogHelper.Logger.logDebug("GooglePlayHelper", "doVerifyPurchaseSuccess else Exception 6000000000000000000");
						LogHelper.Logger.logDebug("GooglePlayHelper", "" + msg);
						activity.runOnGLThread(new VerifyPurchaseTask2(this, msg));
					}
				}
			}
		} 
		catch (Exception e) 
		{
			// Also catches failures outside the consume call, such as in the non-consumable check,
			// and reports them through PurchaseErrorRunnable with the message.
			e.printStackTrace();
			final String errorMsg =e.getMessage().toString();
			activity.runOnGLThread(new PurchaseErrorRunnable(this, errorMsg));
		}
	}
}
