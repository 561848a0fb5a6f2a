/*
 * Tells the game a purchase is complete by passing the SKU, receipt data and signature of the
 * VerifyPurchaseTask's purchase to GooglePlayHelper.onConsumeSuccess; VerifyPurchaseTask posts it
 * for non-consumable SKUs.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper;

class ConsumeSuccessNotifier implements Runnable
{
	final VerifyPurchaseTask verifyTask;
    
	ConsumeSuccessNotifier(VerifyPurchaseTask vc)
	{
		this.verifyTask=vc;
	}
	@Override
	public void run()
	{
		LogHelper.Logger.logDebug("GooglePlayHelper", "doVerifyPurchaseSuccess try 333333333333333333333");
		GooglePlayHelper.onConsumeSuccess(verifyTask.purchase.getSku(), verifyTask.purchase.getReceiptData() , verifyTask.purchase.getSignature());
		
		LogHelper.Logger.logDebug("GooglePlayHelper", "doVerifyPurchaseSuccess try 444444444444444444444");
	}
}
