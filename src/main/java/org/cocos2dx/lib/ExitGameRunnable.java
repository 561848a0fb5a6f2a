package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Ends the game: finishes the game activity, then the process.
 */
final class ExitGameRunnable implements Runnable {
    ExitGameRunnable() {
    }

    public void run() {
        Activity activity = Cocos2dxHelper.getActivity();
        if (activity != null) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
