/*
 * Opens the system details screen of this app, using a package: Uri built from the context's
 * package name. If no screen can handle it, the exception is printed and nothing else happens.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's settings page, where its network (and other) permissions are allowed.
 */
class NetworkPermissionJumper {
    private final Context context;

    NetworkPermissionJumper(Context context) {
        this.context = context;
    }

    void jump() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            // A new task is needed when the context is not an activity, since starting an activity
            // from such a context requires one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
