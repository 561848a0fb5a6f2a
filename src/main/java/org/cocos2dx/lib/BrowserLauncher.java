package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL in the browser; with no browser on the device a toast says so.
 */
public class BrowserLauncher {
    public static void openUrl(String url) {
        Activity activity = Cocos2dxHelper.getActivity();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            activity.runOnUiThread(new BrowserMissingToastRunnable(activity));
        }
    }
}
