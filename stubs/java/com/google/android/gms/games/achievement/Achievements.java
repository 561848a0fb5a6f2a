package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play Games achievements: keeps the steps added to each achievement and gives the
 * intent of the achievements screen.
 */
public final class Achievements {
    private static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    private final Map<String, Integer> mSteps = new HashMap<String, Integer>();

    public void increment(GoogleApiClient client, String id, int numSteps) {
        Integer steps = mSteps.get(id);
        mSteps.put(id, (steps == null ? 0 : steps) + numSteps);
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }
}
