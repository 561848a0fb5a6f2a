package com.quatadex.android.session;

import android.content.Context;

/**
 * The tester's session: its settings, as last saved, and the store that saves them.
 */
public class Session {
    private final SettingsStore settingsStore;
    private final SessionSettings settings;

    public Session(Context context) {
        settingsStore = new SettingsStore(context);
        settings = settingsStore.load();
    }

    public SessionSettings getSettings() {
        return settings;
    }

    public SettingsStore getSettingsStore() {
        return settingsStore;
    }
}
