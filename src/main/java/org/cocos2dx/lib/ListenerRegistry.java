package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the observers of the server data. notifyCallbacks() is the call made once new data has been saved:
 * it tells every observer, which then read the data through ApplicationInfo's getters (the
 * notice itself carries no payload).
 */
public class ListenerRegistry implements CallbackRegistry {
    private final List<StringCallback> callbacks = new ArrayList<>();

    public void addCallback(StringCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Makes the given callback the only one. */
    public void setCallback(StringCallback callback) {
        callbacks.clear();
        addCallback(callback);
    }

    public void notifyCallbacks() {
        for (StringCallback callback : new ArrayList<>(callbacks)) {
            callback.onResult(null);
        }
    }
}
