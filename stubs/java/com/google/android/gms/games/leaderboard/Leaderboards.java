package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play Games leaderboards: keeps the player's best score on each leaderboard, loads
 * it back, and gives the intent of the leaderboards screen.
 */
public final class Leaderboards {
    private static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    private final Map<String, Long> mBest = new HashMap<String, Long>();

    public interface LoadPlayerScoreResult extends Result {
        LeaderboardScore getScore();
    }

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        Long best = mBest.get(leaderboardId);
        if (best == null || score > best) mBest.put(leaderboardId, score);
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent(ACTION_SHOW_LEADERBOARDS);
    }

    /** The best score; the stand-in keeps one all-time score per leaderboard. */
    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
            String leaderboardId, int span, int leaderboardCollection) {
        final Long best = mBest.get(leaderboardId);
        return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
            public Status getStatus() {
                return new Status(0);
            }

            public LeaderboardScore getScore() {
                return best == null ? null : new LeaderboardScore(best);
            }
        });
    }
}
