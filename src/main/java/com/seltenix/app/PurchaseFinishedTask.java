/*
 * Handles the end of a purchase flow. A failed IabResult is logged and reported through
 * onIabPurchaseError. A successful one hands its Purchase to GooglePlayHelper.doVerifyPurchase.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper;

class PurchaseFinishedTask implements Runnable
{
	final PurchaseFinishedListener listener;
	final com.android.billing.util.IabResult result;
	final com.android.billing.util.Purchase purchase;
	
	PurchaseFinishedTask(PurchaseFinishedListener quizV2new, com.android.billing.util.IabResult result, com.android.billing.util.Purchase purchase)
	{
		this.listener = quizV2new;
		this.result = result;
		this.purchase = purchase;
	}
	
	@Override
	public void run()
	{
		if (result.isFailure())
		{
			// Response 7 only changes the log level and text here; it is still reported below as a
			// purchase error with code 7.
			if(result.getResponse() == 7) 
			{
				LogHelper.Logger.logInfo("GooglePlayHelper",
					"Already Owned: " + result);
			} 
			else 
			{
				LogHelper.Logger.logDebug("GooglePlayHelper",
					"Error purchasing: " + result);
			}
			// Response -1005 is reported to the game as code 6
			if (result.getResponse() == -1005)
			{
				GooglePlayHelper.onIabPurchaseError(6, result.getMessage());
			}
			else 
			{
				GooglePlayHelper.onIabPurchaseError(result.getResponse(), result.getMessage());
			}
			// Returning here keeps a failed purchase from ever reaching doVerifyPurchase.
			return;
		}
		
		LogHelper.Logger.logInfo("GooglePlayHelper", "Purchase successful.");
		GooglePlayHelper.doVerifyPurchase(purchase);
	}
}
