/*
 * Starts an async inventory query for the SKUs collected in lSkuList, with results going to
 * mGotInventoryListener. It runs only after setup has set bInit; otherwise QueryNotInitTask is
 * posted to the GL thread. If starting the query throws, bInQuery is lowered again and the failure
 * is posted to the GL thread as a busy or error report.
 */
package com.seltenix.app;

import org.cocos2dx.lib.Cocos2dxActivity;

import com.seltenix.util.LogHelper;

final class QueryInventoryTask implements Runnable 
{
	final Cocos2dxActivity activity;
	
	QueryInventoryTask(Cocos2dxActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void run() 
	{
		if(GooglePlayHelper.mHelper != null && GooglePlayHelper.bInit) 
		{
			// Raised before queryInventoryAsync so it is up while the query runs; both catch
			// blocks set it back to false.
			GooglePlayHelper.bInQuery = true;
			LogHelper.Logger.logInfo("GooglePlayHelper", "Setup successful. Querying inventory.");
			
			if(GooglePlayHelper.mHelper != null) 
			{
				try 
				{
					
					GooglePlayHelper.mHelper.queryInventoryAsync(true, GooglePlayHelper.lSkuList, GooglePlayHelper.mGotInventoryListener);
				} 
				catch (IllegalStateException e)
				{
					GooglePlayHelper.bInQuery = false;
					// Clears the helper's in-progress mark before BusyPurchaseRunnable reports to
					// the game, so a later async call can start.
					GooglePlayHelper.mHelper.flagEndAsync();
					activity.runOnGLThread(new BusyPurchaseRunnable(this));
				} 
				catch (Exception e) 
				{
					GooglePlayHelper.bInQuery = false;
					e.printStackTrace();
					String IabErrorMessage = e.getMessage();
					// The exception message is passed on as is and may be null.
					activity.runOnGLThread(new IabErrorRunnable(this, IabErrorMessage));
				}
				
			}
		}
		else 
		{
			activity.runOnGLThread(new QueryNotInitTask(this));
		}
	}
}
