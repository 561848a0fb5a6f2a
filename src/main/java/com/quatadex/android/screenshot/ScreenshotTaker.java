package com.quatadex.android.screenshot;

import android.content.Context;

public class ScreenshotTaker {
    private final Context context;

    public ScreenshotTaker(Context context) {
        this.context = context;
    }

    public void start() {
    }

    public void stop() {
    }
}
