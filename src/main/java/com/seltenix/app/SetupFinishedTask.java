/*
 * Completes billing setup. A failed IabResult posts InitErrorNotifier to the GL thread. A success
 * with a live helper creates fresh, empty SKU lists, sets bInit and posts InitSuccessRunnable.
 */
package com.seltenix.app;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;

class SetupFinishedTask implements Runnable
{
	final SetupFinishedListener listener;
	final com.android.billing.util.IabResult result;
	final Cocos2dxActivity activity;
	
	SetupFinishedTask(SetupFinishedListener listener, com.android.billing.util.IabResult result,Cocos2dxActivity activity)
	{
		this.listener = listener;
		this.result = result;
		this.activity = activity;
	}
	@Override
	public void run()
	{
		if (!result.isSuccess())
		{
			activity.runOnGLThread(new InitErrorNotifier(this));
			return;
		}
		// With no helper the task ends quietly: no callback is posted and bInit is left as it was.
		if (GooglePlayHelper.mHelper == null)
			return;
		
		// Any SKUs added earlier are discarded, and the lists exist before bInit is set, because
		// the add and query tasks touch them as soon as bInit is true.
		GooglePlayHelper.lSkuList = new ArrayList<String>();
		GooglePlayHelper.lSkuUnCousableList = new ArrayList<String>();
		GooglePlayHelper.bInit = true;
		
		activity.runOnGLThread(new InitSuccessRunnable(this));
	}
}
