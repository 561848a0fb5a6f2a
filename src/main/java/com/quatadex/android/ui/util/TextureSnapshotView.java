/*
 * Holds a bitmap copied from a TextureView and draws it at that TextureView's position in the
 * window, so the texture content can be shown through ordinary view drawing. The copy is taken
 * once, in setTextureView and only on API 14 or higher, and lasts until recycleSnapshot frees it.
 */
package com.quatadex.android.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.TextureView;
import android.view.View;

public class TextureSnapshotView extends View {

    private Bitmap snapshot;
    private TextureView textureView;

    public TextureSnapshotView(Context context) {
        super(context);
    }

    public void recycleSnapshot() {
        if (snapshot != null) {
            snapshot.recycle();
            snapshot = null;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until both the TextureView and a snapshot exist. The bitmap is placed
        // at the TextureView's window coordinates, not its screen coordinates.
        if (textureView != null && snapshot != null) {
            int[] whichWindow = new int[2];
            textureView.getLocationInWindow(whichWindow);
            int[] onScreen = new int[2];
            textureView.getLocationOnScreen(onScreen);
            canvas.drawBitmap(snapshot, whichWindow[0], whichWindow[1], null);
        }
    }

    public TextureView getTextureView() {
        return textureView;
    }

    @SuppressLint("NewApi")
    public void setTextureView(TextureView textureView) {
        this.textureView = textureView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            snapshot = textureView.getBitmap();
        }
    }
}
