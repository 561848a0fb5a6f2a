package org.cocos2dx.lib;

import android.app.Activity;

import com.seltenix.common.exit.AppExitManager;

/**
 * Ends the game: tells the exit listeners, finishes the game activity, then the process.
 */
final class ExitGameRunnable implements Runnable {
    ExitGameRunnable() {
    }

    public void run() {
        AppExitManager.getInstance().notifyAppExit();
        Activity activity = Cocos2dxHelper.getActivity();
        if (activity != null) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
