/*
 * Submits a score to one Google Play Games leaderboard when the player is signed in; otherwise it
 * only shows a "no_sing_in" toast, and the score is dropped, not queued.
 */
package com.seltenix.app;

import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.seltenix.util.LogHelper;

final class ReportScoreTask implements Runnable
{
	final String leaderboardId;
	final int score;
	
	ReportScoreTask(String leaderboardId, int score)
	{
		this.leaderboardId = leaderboardId;
		this.score = score;
	}
	
	@Override
	public void run()
	{
		LogHelper.Logger.logVerbose("GooglePlayLeaderboard", "+++++++reportScore");
		
		if(! GooglePlayLeaderboard.isAuthenticated())
		{
			Toast.makeText(GooglePlayLeaderboard.activity, "no_sing_in", Toast.LENGTH_LONG).show();
		}
		else
		{
			Games.Leaderboards.submitScore(GooglePlayLeaderboard.googleApiClient, leaderboardId, score);
		}
		
	}
}
