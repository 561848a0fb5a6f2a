/*
 * Requests the signed-in player's all-time public score on one leaderboard from Google Play Games.
 * The request is sent only when the player is authenticated and GET_ACCOUNTS is granted. A missing
 * sign-in shows a "no_sing_in" toast. A missing permission is only logged. The score arrives later
 * in a PlayerScoreCallback that holds this task.
 */
package com.seltenix.app;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.plus.Plus;
import com.seltenix.util.LogHelper;

final class LoadPlayerScoreTask implements Runnable
{
	final String leaderboardId;
	
	LoadPlayerScoreTask(String leaderboardId)
	{
		this.leaderboardId = leaderboardId;
	}
	
	@Override
	public void run()
	{
		LogHelper.Logger.logVerbose("GooglePlayLeaderboard", "++++++++retrieveTopTenScores");
		
		if (!GooglePlayLeaderboard.isAuthenticated())
		{
			Toast.makeText(GooglePlayLeaderboard.activity, "no_sing_in", Toast.LENGTH_LONG).show();
		}
		else if (ActivityCompat.checkSelfPermission(GooglePlayLeaderboard.activity, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED)
		{
			// No request is made on this path and nothing reaches the game, so the caller waits
			// for a score that never comes.
			LogHelper.Logger.logVerbose("GooglePlayLeaderboard", "+++++++checkSelfPermission");
		}
		else
		{
			// Plus.AccountApi.getAccountName needs GET_ACCOUNTS, which is why the permission check
			// comes before this call.
			LogHelper.Logger.logVerbose("GooglePlayLeaderboard", "onConnected " + Plus.AccountApi.getAccountName(GooglePlayLeaderboard.googleApiClient));
			
			Games.Leaderboards.loadCurrentPlayerLeaderboardScore(GooglePlayLeaderboard.googleApiClient, leaderboardId, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new PlayerScoreCallback(this));
		}
	}
}
