/*
 * Reads and writes the token and the test cycle in private preferences, committing each save
 * synchronously.
 */
package com.quatadex.android.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the session settings in the SharedPreferences file "QuataDexSession".
 */
public class SettingsStore {
    private final SharedPreferences preferences;

    public SettingsStore(Context context) {
        preferences = context.getSharedPreferences("QuataDexSession", Context.MODE_PRIVATE);
    }

    public SessionSettings load() {
        TestCycle testCycle = null;
        // The cycle is rebuilt only when its id key exists; otherwise it is null. A missing token
        // reads back as an empty string.
        if (preferences.contains("test_cycle_id")) {
            testCycle = new TestCycle(preferences.getInt("test_cycle_id", 0),
                    preferences.getString("test_cycle_name", ""));
        }
        return new SessionSettings(preferences.getString("token", ""), testCycle);
    }

    public void save(SessionSettings settings) {
        SharedPreferences.Editor editor = preferences.edit().putString("token", settings.getToken());
        TestCycle testCycle = settings.getTestCycle();
        // A null cycle writes no cycle keys, so a cycle saved earlier stays stored.
        if (testCycle != null) {
            editor.putInt("test_cycle_id", testCycle.getId()).putString("test_cycle_name", testCycle.getName());
        }
        // commit writes before returning rather than in the background.
        editor.commit();
    }
}
