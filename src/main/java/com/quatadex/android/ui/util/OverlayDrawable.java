package com.quatadex.android.ui.util;

import android.graphics.Canvas;

/**
 * Callback OverlayView uses to paint its entire content.
 */
public interface OverlayDrawable {
    public void draw(Canvas canvas);
}
