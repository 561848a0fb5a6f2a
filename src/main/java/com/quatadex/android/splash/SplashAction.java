/*
 * Opens the update link from the current app config in whatever app handles a view intent. It does
 * nothing when the update has no link. SdkConfig's app config must already be set.
 */
package com.quatadex.android.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quatadex.android.SdkConfig;
import com.quatadex.android.util.config.UpdateInfo;

/**
 * The splash's OK: opens the download link of the newer version the server announced.
 */
public class SplashAction {
    private final Context context;

    public SplashAction(Context context) {
        this.context = context;
    }

    public void perform() {
        UpdateInfo update = SdkConfig.instance.getAppConfig().getBootstrap().getUpdate();
        if (update.hasLink()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(update.link));
            // The context need not be an Activity, and the new-task flag allows that.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
