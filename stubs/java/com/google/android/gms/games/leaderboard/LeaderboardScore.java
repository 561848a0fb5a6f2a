package com.google.android.gms.games.leaderboard;

/** Stand-in for a player's score on a Play Games leaderboard. */
public final class LeaderboardScore {
    private final long mRawScore;

    LeaderboardScore(long rawScore) {
        mRawScore = rawScore;
    }

    public long getRawScore() {
        return mRawScore;
    }
}
