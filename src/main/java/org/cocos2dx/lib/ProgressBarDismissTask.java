package org.cocos2dx.lib;

/**
 * Hides the shared loading dialog; runs on the UI thread.
 */
final class ProgressBarDismissTask implements Runnable {
    ProgressBarDismissTask() {
    }

    public void run() {
        if (ApplicationInfo.loadingColorDialog != null) {
            ApplicationInfo.loadingColorDialog.dismiss();
        }
    }
}
