/*
 * Starts the launcher activity named by packageName and className as a new task from the engine's
 * current activity. Any failure, such as an app or activity that is not installed, is printed and
 * otherwise ignored.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

/**
 * Starts the given activity of another app; a missing one is only printed.
 */
final class LaunchAppTask implements Runnable {
    final String packageName;
    final String className;

    LaunchAppTask(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    public void run() {
        Activity activity = Cocos2dxHelper.getActivity();
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(packageName, className));
            // NEW_TASK puts the other app in its own task instead of this game's back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
