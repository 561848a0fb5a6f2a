/*
 * Performs the GL-thread half of GlOverlayView.renderGlContent, which queues this task with
 * queueEvent and blocks on the latch. The task restores the saved render mode, captures the
 * current frame and draws it onto the caller's canvas. It then records whether that worked and
 * releases the waiting thread.
 */
package com.quatadex.android.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;

import com.quatadex.android.log.Logger;
import com.quatadex.android.opengl.GlScreenshotCapture;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

class GlPixelReader implements Runnable {
    final GlOverlayView overlay;
    final GLSurfaceView glView;
    /**
     * The render mode the view had before the caller switched it to RENDERMODE_WHEN_DIRTY.
     */
    final int renderMode;
    final GlScreenshotCapture frameSource;
    final Canvas targetCanvas;
    final AtomicBoolean success;
    final CountDownLatch doneLatch;

    GlPixelReader(GlOverlayView overlay, GLSurfaceView glView, int renderMode,
                  GlScreenshotCapture frameSource, Canvas targetCanvas, AtomicBoolean success,
                  CountDownLatch doneLatch) {
        this.overlay = overlay;
        this.glView = glView;
        this.renderMode = renderMode;
        this.frameSource = frameSource;
        this.targetCanvas = targetCanvas;
        this.success = success;
        this.doneLatch = doneLatch;
    }

    @Override
    public void run() {
        Logger.debug(GlOverlayView.LOG_TAG, "Frame rendered; attempting to read pixels...");
        // Restored first, so the view returns to its previous mode whether or not the capture
        // succeeds.
        glView.setRenderMode(renderMode);
        Bitmap bitmap = frameSource.capture();
        if (bitmap != null) {
            Logger.info(GlOverlayView.LOG_TAG, "OpenGL pixels read successfully");
            // Source and destination rects are equal, so the frame is drawn unscaled at the
            // canvas's top-left corner.
            targetCanvas.drawBitmap(
                    bitmap,
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    null);
            success.set(true);
        } else {
            Logger.error(GlOverlayView.LOG_TAG, "Could not read OpenGL pixels");
            success.set(false);
        }
        // Counted down only after success is set, so the thread woken in renderGlContent reads the
        // final value.
        doneLatch.countDown();
    }
}
