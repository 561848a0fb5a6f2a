package com.quatadex.android.ui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.view.View;

import com.quatadex.android.log.Logger;
import com.quatadex.android.opengl.GlScreenshotCapture;
import com.quatadex.android.support.SdkUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Paints the current frame of a GLSurfaceView onto the canvas. When that frame cannot be read, it
 * draws a bordered "OpenGL" placeholder instead.
 */
public class GlOverlayView extends View {


    static final String LOG_TAG = GlOverlayView.class.getSimpleName();
    private GLSurfaceView glSurfaceView;
    private Paint borderPaint = new Paint();
    private Paint textPaint;

    GlScreenshotCapture frameSource;

    public GlOverlayView(Context context) {
        super(context);
        // Alpha 128 draws the border at half opacity.
        this.borderPaint.setARGB(128, 0, 0, 0);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(1);
        this.textPaint = new Paint();

        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setLinearText(true);
        this.textPaint.setARGB(128, 64, 64, 64);
        this.textPaint.setTypeface(Typeface.MONOSPACE);
        this.textPaint.setTextSize(24);
    }

    /**
     * Blocks the calling thread until the GL thread has read the pixels. Calling it on the GL
     * thread itself would leave the latch at one forever.
     */
    private boolean renderGlContent(final GLSurfaceView glSurface, final Canvas canvas) {
        if (glSurface == null) {
            throw new IllegalArgumentException("GLSurfaceView must not be null");
        }

        if (canvas == null) {
            throw new IllegalArgumentException("Canvas must not be null");
        }

        // The field is read once so that the null check and the later use see the same value.
        GlScreenshotCapture frameSource = this.frameSource;
        if (frameSource == null) {
            Logger.debug(LOG_TAG, "No GLSurfaceViewWrapper found for this GLSurfaceView");
            return false;
        }

        Logger.info(LOG_TAG, "Waiting for GL rendering pass...");

        // When we're working with GLSurfaceView, we have to take special care to properly sync
        // on the rendering thread.

        // first, get the original render mode and then turn off continuous rendering
        final int originalRenderMode = glSurface.getRenderMode();
        glSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // next, request one more rendering pass and read the pixels on the GL thread,
        // waiting until that has finished.
        glSurface.requestRender();
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicBoolean success = new AtomicBoolean();
        // GlPixelReader restores originalRenderMode on the GL thread, so the mode is put back
        // whether or not the read succeeds.
        glSurface.queueEvent(
                new GlPixelReader(this, glSurface, originalRenderMode, frameSource, canvas, success, latch));
        // Waits with no timeout, so this thread stays blocked until the GL thread runs the queued
        // reader.
        SdkUtils.awaitForever(latch);

        // If we succeeded in drawing GL content onto the canvas, return true. Otherwise,
        // return false so the caller can draw a placeholder.
        return success.get();
    }

    private void drawPlaceholder(Canvas canvas) {
        Logger.warn(LOG_TAG, "Unable to overlay OpenGL content; using placeholder instead");

        // Insets by 4 px on each side. A 200x100 view gives the rect (4,4)-(196,96) with its
        // centre at (100,50).
        Rect bounds = new Rect(0, 0, this.getWidth(), this.getHeight());
        bounds.inset(4, 4);
        canvas.drawRect(bounds, borderPaint);

        float centerX = bounds.left + (bounds.width() / 2);

        float centerY = bounds.top + (bounds.height() / 2);
        // centerY is the text baseline, so the label sits just above the exact middle.
        canvas.drawText("OpenGL", centerX, centerY, this.textPaint);
    }

    private void drawGlOrPlaceholder(GLSurfaceView glSurface, Canvas canvas) {
        int[] location = new int[2];
        glSurface.getLocationOnScreen(location);

        Logger.info(LOG_TAG, "Attempting to overlay actual OpenGL content...");

        if (!this.renderGlContent(glSurface, canvas)) {
            // if, for some reason, we were unable to render the GLSurfaceView content, draw
            // a placeholder on the screenshot instead.
            this.drawPlaceholder(canvas);
        }
    }

    /**
     * glSurfaceView must be set before the first draw. After drawing, the GL view is set to GONE.
     */
    @Override
    public void draw(Canvas canvas) {
        GLSurfaceView view = this.glSurfaceView;
        this.drawGlOrPlaceholder(view, canvas);
        view.setVisibility(GONE);
    }

    public GLSurfaceView getGlSurfaceView() {
        return glSurfaceView;
    }

    public void setGlSurfaceView(GLSurfaceView view) {
        this.glSurfaceView = view;
    }

    public void setFrameSource(GlScreenshotCapture frameSource) {
        this.frameSource = frameSource;
    }
}
