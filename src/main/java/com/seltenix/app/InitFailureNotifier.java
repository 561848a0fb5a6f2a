/*
 * Reports an init failure to the game through GooglePlayHelper.onInitError, with the fixed code -1
 * and the message given at construction.
 */
package com.seltenix.app;

class InitFailureNotifier implements Runnable
{
	final InitSdkRunnable source;
    final String message; 
	
	InitFailureNotifier(InitSdkRunnable b, String message)
	{
		this.source = b;
        
        this.message = message;
	}
	@Override
	public void run()
	{ 
		GooglePlayHelper.onInitError(-1, message);
	}
}
