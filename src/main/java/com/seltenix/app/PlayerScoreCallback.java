/*
 * Receives a leaderboard player-score result and only logs its status and raw score. It never
 * notifies native code. Every Result delivered here is cast to LoadPlayerScoreResult.
 */
package com.seltenix.app;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.seltenix.util.LogHelper.Logger;

class PlayerScoreCallback
        implements ResultCallback {
    final LoadPlayerScoreTask host;

    PlayerScoreCallback(LoadPlayerScoreTask task) {
        this.host = task;
    }

    @Override
    public void onResult(Result result) {
        logPlayerScoreResult((Leaderboards.LoadPlayerScoreResult) result);
    }

    public void logPlayerScoreResult(Leaderboards.LoadPlayerScoreResult scoreResult) {
        Logger.error("GooglePlayLeaderboard", "++++++++" + scoreResult.getStatus());
        LeaderboardScore mAccountScore = scoreResult.getScore();
        // When the player has no score entry, only the status line is logged.
        if (mAccountScore != null) {
            Logger.error("GooglePlayLeaderboard", "++++++++Leaderboards.LoadPlayerScoreResult");
            Logger.error("GooglePlayLeaderboard", "++++++++mAccountScore:" + mAccountScore.getRawScore());
        }
    }
}
