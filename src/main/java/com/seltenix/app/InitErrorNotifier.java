/*
 * Forwards a failed billing setup to the game: it logs the SetupFinishedTask's IabResult and
 * passes that result's response code and message to GooglePlayHelper.onInitError.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper;

class InitErrorNotifier implements Runnable
{
	final SetupFinishedTask setupTask;
    
	InitErrorNotifier(SetupFinishedTask setupTask)
	{
		this.setupTask = setupTask;
	}
	@Override
	public void run()
	{
		LogHelper.Logger.logInfo("GooglePlayHelper", "Problem setting up in-app billing: " + setupTask.result);
		GooglePlayHelper.onInitError(setupTask.result.getResponse(), setupTask.result.getMessage());
	}
}
