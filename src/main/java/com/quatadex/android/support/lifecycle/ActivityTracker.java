package com.quatadex.android.support.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts the app's started activities, process-wide: the first tracker made for an application
 * registers for its activity callbacks, later ones read the same count. When the count drops to
 * zero the listeners are hidden, when it rises from zero they are shown again. It also knows the
 * activity in front.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static Application application;
    private static int count;
    private static Activity current;
    static final List<ForegroundTracker.Listener> listeners = new CopyOnWriteArrayList<>();

    public ActivityTracker(Context context) {
        Application app = (Application) context.getApplicationContext();
        synchronized (ActivityTracker.class) {
            if (application != app) {
                application = app;
                count = 0;
                current = null;
                listeners.clear();
                app.registerActivityLifecycleCallbacks(this);
            }
        }
    }

    public int getCount() {
        return count;
    }

    /**
     * The resumed activity, or null while none is.
     */
    public static Activity getCurrentActivity() {
        return current;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (count++ == 0) {
            for (ForegroundTracker.Listener listener : listeners) {
                listener.show();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--count == 0) {
            for (ForegroundTracker.Listener listener : listeners) {
                listener.hide();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (current == activity) {
            current = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
