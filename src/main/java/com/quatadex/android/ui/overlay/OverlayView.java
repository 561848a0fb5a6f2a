/*
 * A view whose only painting is delegated to a replaceable OverlayDrawable; it keeps no drawing
 * state of its own beyond that reference.
 */
package com.quatadex.android.ui.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.quatadex.android.ui.util.OverlayDrawable;

public class OverlayView extends View {

    private OverlayDrawable overlayDrawable;

    public OverlayView(Context context) {
        super(context);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    /**
     * Setting the delegate does not repaint the view by itself. The new delegate is used on the
     * next draw.
     */
    public void setOverlayDrawable(OverlayDrawable overlayDrawable) {
        this.overlayDrawable = overlayDrawable;
    }
}
