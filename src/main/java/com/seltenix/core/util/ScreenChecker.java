package com.seltenix.core.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.List;

public class ScreenChecker {
    /**
     * Whether the game activity is in portrait orientation; every caller uses the result to choose
     * the portrait ad image and layout. False without an activity.
     */
    public static boolean isPortrait(Cocos2dxActivity activity) {
        return activity != null
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Whether another screen of the app (an ad network's full-screen page, say) is in front of the
     * given activity: the running task's top activity is in the app's package but is not that
     * activity. AppActivity samples it in onStop, so that coming back from an ad offers no second
     * ad, while coming back from elsewhere does.
     */
    public static boolean isShowing(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        return top.getPackageName().equals(activity.getPackageName())
                && !top.getClassName().equals(activity.getClass().getName());
    }
}
