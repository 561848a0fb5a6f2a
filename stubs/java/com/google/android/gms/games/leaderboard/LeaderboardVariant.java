package com.google.android.gms.games.leaderboard;

/** Stand-in for the Play Games leaderboard variant constants: time span and collection. */
public final class LeaderboardVariant {
    public static final int TIME_SPAN_ALL_TIME = 2;
    public static final int COLLECTION_PUBLIC = 0;
}
