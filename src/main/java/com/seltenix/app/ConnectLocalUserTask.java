/*
 * Starts signing the player in to Google Play Games by calling connect on the GoogleApiClient
 * shared through GooglePlayLeaderboard.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper;

final class ConnectLocalUserTask implements Runnable 
{
	@Override
	public void run() 
	{
		LogHelper.Logger.logVerbose("GooglePlayLeaderboard", "+++++++authenticateLocalUser");
		
		GooglePlayLeaderboard.googleApiClient.connect();
	}
}
