/*
 * Adds one product ID to GooglePlayHelper.lSkuList for the next inventory query once billing setup
 * has set bInit; before that, or when there is no helper, it posts an AddQueryProductRunnable
 * wrapping this task to the GL thread and adds nothing.
 */
package com.seltenix.app;

import org.cocos2dx.lib.Cocos2dxActivity;

import com.seltenix.util.LogHelper;

final class AddQueryProductTask implements Runnable 
{
	final Cocos2dxActivity activity;
	final String productId;
	
	AddQueryProductTask(Cocos2dxActivity activity, String productId) 
	{
		this.activity = activity;
		this.productId = productId;
	}
	@Override
	public void run() 
	{
		if(GooglePlayHelper.mHelper != null && GooglePlayHelper.bInit) 
		{
			LogHelper.Logger.logInfo("GooglePlayHelper", "addQueryProductID = " + productId);
			GooglePlayHelper.lSkuList.add(productId);
		}
		else {
			activity.runOnGLThread(new AddQueryProductRunnable(this));
		}
	}
}
