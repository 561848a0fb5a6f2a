package com.seltenix.common.exit;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells the registered listeners that the app is exiting. The exit path calls notifyAppExit just
 * before the game ends; a listener registered twice is told once.
 */
public final class AppExitManager {
    private static final AppExitManager INSTANCE = new AppExitManager();
    private final Set<ExitListener> listeners = new CopyOnWriteArraySet<ExitListener>();

    public interface ExitListener {
        void onAppExit();
    }

    public static AppExitManager getInstance() {
        return INSTANCE;
    }

    public void registerExitListener(ExitListener listener) {
        listeners.add(listener);
    }

    public void notifyAppExit() {
        for (ExitListener listener : listeners) {
            listener.onAppExit();
        }
    }
}
