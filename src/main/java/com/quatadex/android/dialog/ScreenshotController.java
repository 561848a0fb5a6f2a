/*
 * Turns screenshot capture on and off through one shared ScreenshotTaker; on an unsupported
 * platform it shows a SplashDialog instead, whatever state was requested.
 */
package com.quatadex.android.dialog;

import android.content.Context;

import com.quatadex.android.SdkConfig;
import com.quatadex.android.screenshot.ScreenshotTaker;

public class ScreenshotController {
    private static ScreenshotController instance;
    private Context context;

    private ScreenshotTaker screenshotTaker;

    public ScreenshotController(Context context) {
        this.context = context;
        screenshotTaker = new ScreenshotTaker(context);
    }

    /**
     * Lazily created and shared: the first caller's context is kept for the life of the instance,
     * and later contexts are ignored.
     */
    public static ScreenshotController getInstance(Context context) {
        if(instance == null) {
            instance = new ScreenshotController(context);
        }

        return instance;
    }

    public void setCapturing(boolean isCapturing) {
        if(SdkConfig.Platform.supported) {
            if(isCapturing) {
                screenshotTaker.start();
            } else {
                screenshotTaker.stop();
            }
        } else {
            SplashDialog splashDialog = new SplashDialog(context);
            splashDialog.showNow();
        }
    }
}
