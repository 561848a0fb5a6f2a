/*
 * Shows an image through scaleMatrix under a centred frame drawn on top, with the frame's shape
 * set by setClipSize. The first layout places the image at initScale, the smallest scale that
 * covers the frame. Pinches, drags and AutoScaleRunnable's steps then change the same matrix, and
 * every change goes through keepFrameCovered before it is applied. getClipRect maps the frame back
 * through the inverse matrix to give the covered part as fractions of the image, the form
 * ClipImageActivity.cropBitmap takes.
 */
package org.cocos2dx.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The crop screen's image: it can be pinched, dragged and double-tapped to zoom under a fixed clip
 * frame of the requested aspect ratio, and always keeps the frame covered by the image.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Upper zoom limit as a multiple of the drawable's own size, not of initScale.
     */
    static final float MAX_SCALE = 4.0f;
    private static final int FRAME_PADDING = 20;

    float initScale = 1.0f;
    /**
     * Cleared by AutoScaleRunnable when it reaches its target.
     */
    boolean autoScaling;

    private final Matrix scaleMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final ScaleGestureDetector scaleGestureDetector;
    private final GestureDetector gestureDetector;
    private final Paint framePaint = new Paint();
    private int clipWidth = 1;
    private int clipHeight = 1;
    /**
     * Set after the first placement, so later layouts keep the user's zoom and position.
     */
    private boolean placed;
    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public ClipZoomImageView(Context context) {
        super(context);
        // The MATRIX scale type makes the view draw with setImageMatrix, which all the zooming
        // here relies on.
        setScaleType(ScaleType.MATRIX);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    /** Aspect ratio of the clip frame. */
    void setClipSize(int width, int height) {
        // Values below one are raised to one, so getFrame never divides by zero.
        clipWidth = Math.max(1, width);
        clipHeight = Math.max(1, height);
    }

    /** The clip frame in view coordinates: the largest rectangle of the aspect ratio that fits. */
    RectF getFrame() {
        float w = getWidth() - 2 * FRAME_PADDING;
        float h = getHeight() - 2 * FRAME_PADDING;
        // Example: a 1080x1920 view leaves 1040x1880; for a 100x100 clip the scale is min(10.4,
        // 18.8) = 10.4, giving a 1040x1040 frame at left 20, top 440.
        float scale = Math.min(w / clipWidth, h / clipHeight);
        float fw = clipWidth * scale;
        float fh = clipHeight * scale;
        float left = (getWidth() - fw) / 2;
        float top = (getHeight() - fh) / 2;
        return new RectF(left, top, left + fw, top + fh);
    }

    /** The part of the image under the clip frame, as fractions (0..1) of the image's size. */
    RectF getClipRect() {
        Drawable d = getDrawable();
        Matrix inverse = new Matrix();
        // The inverse takes the frame from view coordinates into the drawable's pixels, and the
        // result is clamped to the image's edges.
        scaleMatrix.invert(inverse);
        RectF rect = getFrame();
        inverse.mapRect(rect);
        float w = d.getIntrinsicWidth();
        float h = d.getIntrinsicHeight();
        return new RectF(Math.max(0, rect.left / w), Math.max(0, rect.top / h),
                Math.min(1, rect.right / w), Math.min(1, rect.bottom / h));
    }

    float getScale() {
        scaleMatrix.getValues(matrixValues);
        // Only uniform scales are applied, so the X scale stands for both axes.
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        if (!placed && d != null && getWidth() > 0 && getHeight() > 0) {
            // The image first just covers the frame, centred on it.
            RectF frame = getFrame();
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            // Example: a 1040x1040 frame and a 2000x1000 image give max(0.52, 1.04) = 1.04, so the
            // height fills the frame and the width overflows it.
            initScale = Math.max(frame.width() / dw, frame.height() / dh);
            scaleMatrix.setTranslate((getWidth() - dw) / 2f, (getHeight() - dh) / 2f);
            // Centring first and then scaling about the view centre keeps the image centred, and
            // so over the centred frame.
            scaleMatrix.postScale(initScale, initScale, getWidth() / 2f, getHeight() / 2f);
            setImageMatrix(scaleMatrix);
            placed = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(getFrame(), framePaint);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float factor = detector.getScaleFactor();
        if (getDrawable() == null) {
            return true;
        }
        // Zooming in is allowed only below MAX_SCALE and zooming out only above initScale. The
        // factor is clamped so the result lands in that range, e.g. scale 3.8 and factor 1.1 give
        // 4/3.8 ≈ 1.053 and end at 4.0.
        if ((scale < MAX_SCALE && factor > 1.0f) || (scale > initScale && factor < 1.0f)) {
            factor = Math.max(initScale / scale, Math.min(MAX_SCALE / scale, factor));
            scaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            keepFrameCovered();
            setImageMatrix(scaleMatrix);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An event consumed by the gesture detector goes no further, so it neither scales nor
        // drags.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        scaleGestureDetector.onTouchEvent(event);
        // The drag point is the average of all pointers, so a two-finger move pans by their
        // midpoint.
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        // When a finger is added or lifted the average jumps, so the reference point is reset to
        // avoid a sudden move.
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
        }
        lastPointerCount = pointerCount;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getDrawable() != null) {
                    scaleMatrix.postTranslate(x - lastX, y - lastY);
                    keepFrameCovered();
                    setImageMatrix(scaleMatrix);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zero makes the next touch reseed lastX and lastY.
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    /** Moves the image back so that no edge of it lies inside the clip frame. */
    private void keepFrameCovered() {
        Drawable d = getDrawable();
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        scaleMatrix.mapRect(rect);
        RectF frame = getFrame();
        float dx = 0;
        float dy = 0;
        // The right and bottom checks come second and win if both sides are uncovered; e.g. image
        // left 50 and frame left 20 give dx = -30.
        if (rect.left > frame.left) dx = frame.left - rect.left;
        if (rect.right < frame.right) dx = frame.right - rect.right;
        if (rect.top > frame.top) dy = frame.top - rect.top;
        if (rect.bottom < frame.bottom) dy = frame.bottom - rect.bottom;
        scaleMatrix.postTranslate(dx, dy);
    }

    /** Zooms step by step toward a target scale around a point, one step a frame. */
    class AutoScaleRunnable implements Runnable {
        /**
         * Each step grows or shrinks the scale by 7 percent.
         */
        static final float BIGGER = 1.07f;
        static final float SMALLER = 0.93f;
        private final float targetScale;
        private final float x;
        private final float y;
        private final float step;

        AutoScaleRunnable(float targetScale, float x, float y) {
            this.targetScale = targetScale;
            this.x = x;
            this.y = y;
            step = getScale() < targetScale ? BIGGER : SMALLER;
        }

        @Override
        public void run() {
            scaleMatrix.postScale(step, step, x, y);
            float scale = getScale();
            // Stepping continues until the scale passes the target; then one factor of
            // targetScale/scale snaps it exactly, e.g. a target of 2.0 reached at 2.10 scales by
            // about 0.952.
            if ((step > 1f && scale < targetScale) || (step < 1f && scale > targetScale)) {
                keepFrameCovered();
                setImageMatrix(scaleMatrix);
                postDelayed(this, 16);
            } else {
                float last = targetScale / scale;
                scaleMatrix.postScale(last, last, x, y);
                keepFrameCovered();
                setImageMatrix(scaleMatrix);
                autoScaling = false;
            }
        }
    }
}
