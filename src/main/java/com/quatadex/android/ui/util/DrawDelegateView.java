package com.quatadex.android.ui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class DrawDelegateView extends View {

    private OverlayDrawable overlayDrawable;

    public DrawDelegateView(Context context) {
        super(context);
    }

    /**
     * Replaces the view's own drawing with the delegate's. setOverlayDrawable must be called
     * before the first draw.
     */
    @Override
    public void draw(Canvas canvas) {
        overlayDrawable.draw(canvas);
    }

    public OverlayDrawable getOverlayDrawable() {
        return overlayDrawable;
    }

    public void setOverlayDrawable(OverlayDrawable overlayDrawable) {
        this.overlayDrawable = overlayDrawable;
    }
}
