package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Stand-in for the engine's GL view: no renderer runs here. It keeps the one instance and calls the
 * size listener once it has a size, and again on every change.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView mGLSurfaceView;
    private VoidCallback sizeChangeListener;
    private boolean multipleTouchEnabled = true;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        mGLSurfaceView = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return mGLSurfaceView;
    }

    void setMultipleTouchEnabled(boolean enabled) {
        multipleTouchEnabled = enabled;
    }

    /** A view that already has a size calls the new listener from the UI thread's queue, not from here. */
    public void setCocos2dMySizeChangeListenr(final VoidCallback listener) {
        sizeChangeListener = listener;
        if (listener != null && getWidth() > 0 && getHeight() > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete();
                }
            });
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangeListener != null && w > 0 && h > 0) {
            sizeChangeListener.onComplete();
        }
    }
}
