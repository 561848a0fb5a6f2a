/*
 * A static weak map ties each GLSurfaceView to the GlScreenshotCapture that install set as its GL
 * wrapper. start closes any open popup through stop and draws the front activity's decor view into
 * a bitmap. It paints each visible GLSurfaceView's frame and each visible TextureView's content on
 * top, then opens a FeedbackPopup with the result. stop closes the popup and makes each view
 * recorded in hiddenGlViews visible again.
 */
package com.quatadex.android.screenshot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.quatadex.android.log.Logger;
import com.quatadex.android.opengl.GlScreenshotCapture;
import com.quatadex.android.support.lifecycle.ActivityTracker;
import com.quatadex.android.ui.overlay.FeedbackPopup;
import com.quatadex.android.ui.util.GlOverlayView;
import com.quatadex.android.ui.util.TextureSnapshotView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Takes a screenshot of the activity in front and opens the feedback popup over it. The screenshot
 * holds the views as they draw, the frames of OpenGL views (read on their GL thread through the
 * GlScreenshotCapture installed on them when their activity resumed) and of TextureViews.
 */
public class ScreenshotTaker {
    private static final String TAG = ScreenshotTaker.class.getSimpleName();
    /**
     * Weak keys let the views of finished activities be collected without ever being removed here.
     */
    private static final Map<GLSurfaceView, GlScreenshotCapture> captures = new WeakHashMap<>();

    private final Context context;
    private FeedbackPopup popup;
    private final List<View> hiddenGlViews = new ArrayList<>();

    public ScreenshotTaker(Context context) {
        this.context = context;
    }

    /**
     * Installs a frame reader on each OpenGL view of the activity that has none yet; to be called
     * before their GL surface is made (when the activity resumes).
     */
    public static void install(Activity activity) {
        for (View view : find(activity.getWindow().getDecorView(), GLSurfaceView.class, new ArrayList<View>())) {
            GLSurfaceView glView = (GLSurfaceView) view;
            // The check keeps setGLWrapper to one call per view while the view stays in the map.
            if (!captures.containsKey(glView)) {
                GlScreenshotCapture capture = new GlScreenshotCapture(glView);
                glView.setGLWrapper(capture);
                captures.put(glView, capture);
            }
        }
    }

    public void start() {
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity == null) {
            Logger.warn(TAG, "no activity in front to capture");
            return;
        }
        // Closing the earlier popup first keeps at most one popup open.
        stop();
        popup = new FeedbackPopup(activity);
        popup.open(capture(activity));
    }

    public void stop() {
        if (popup != null) {
            popup.close();
            popup = null;
        }
        for (View glView : hiddenGlViews) {
            glView.setVisibility(View.VISIBLE);
        }
        hiddenGlViews.clear();
    }

    private Bitmap capture(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so a decor view not yet laid out gives a
        // 1 by 1 bitmap instead.
        Bitmap screenshot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        root.draw(canvas);
        // draw does not include a GLSurfaceView's rendered frame, so each one is painted over its
        // place from its capture.
        for (View view : find(root, GLSurfaceView.class, new ArrayList<View>())) {
            GlOverlayView overlay = new GlOverlayView(context);
            overlay.setGlSurfaceView((GLSurfaceView) view);
            // A view that install never reached has no entry, so it gets a null frame source.
            overlay.setFrameSource(captures.get(view));
            overlay.layout(0, 0, view.getWidth(), view.getHeight());
            int[] location = new int[2];
            view.getLocationInWindow(location);
            canvas.save();
            // The overlay is drawn at the GL view's position in the window; restore undoes the
            // shift before the next view.
            canvas.translate(location[0], location[1]);
            overlay.draw(canvas);
            canvas.restore();
            hiddenGlViews.add(view);
        }
        for (View view : find(root, TextureView.class, new ArrayList<View>())) {
            TextureSnapshotView snapshot = new TextureSnapshotView(context);
            snapshot.setTextureView((TextureView) view);
            snapshot.draw(canvas);
            snapshot.recycleSnapshot();
        }
        return screenshot;
    }

    /**
     * Searches depth-first. A visible view of the type is added and its children are not searched.
     * A group that does not match is searched even when hidden, since only the view itself is
     * checked.
     */
    private static List<View> find(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }
}
