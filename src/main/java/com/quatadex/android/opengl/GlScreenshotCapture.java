/*
 * Captures the frames of a GLSurfaceView as bitmaps. Installed as the view's GLWrapper, wrap
 * records the GL object the view hands out, and capture later reads the frame buffer through it
 * with glReadPixels, reorders rows and channels into top-down ARGB and builds a Bitmap. setEnabled
 * pre-allocates or frees a pixel array and bitmap sized to the view, and capture reallocates the
 * array when the size no longer matches.
 */
package com.quatadex.android.opengl;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import com.quatadex.android.log.Logger;

import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class GlScreenshotCapture implements GLSurfaceView.GLWrapper {
  private static final String TAG = GlScreenshotCapture.class.getSimpleName();

  private GLSurfaceView view;

  /**
   * Null until wrap runs; capture returns null while it is.
   */
  private AtomicReference glRef = new AtomicReference();
  /**
   * True only while setEnabled(true) has allocated the cache; capture does not check it.
   */
  private boolean allocated = false;

  private int[] pixels = null;
  private Bitmap cacheBitmap = null;

  public GlScreenshotCapture(GLSurfaceView view) {
    if (view == null) {
      throw new IllegalArgumentException("GLSurfaceView must not be null");
    }

    this.view = view;
  }

  /**
   * Tries three size sources in turn: the laid-out size, then the surface frame, then an
   * unspecified measure. For 1080x1920 this allocates 2,073,600 ints plus an ARGB_8888 bitmap of
   * the same pixel count, about 8 MB each; running out of memory returns false instead of
   * throwing.
   */
  private boolean allocateCache() {
    if (view == null) {
      throw new IllegalStateException("GLSurfaceView must be initialized");
    }
    boolean success = false;
    try {
      int width = view.getWidth();
      int height = view.getHeight();

      if (width <= 0 || height <= 0) {
        SurfaceHolder holder = view.getHolder();
        Rect frame = holder.getSurfaceFrame();
        if (frame != null) {
          width = frame.width();
          height = frame.height();
        }
      }

      if (width <= 0 || height <= 0) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        width = view.getMeasuredWidth();
        height = view.getMeasuredHeight();
      }

      if (width > 0 && height > 0) {
        Logger.info(TAG, "Allocating cache for OpenGL screenshots; width=" + width
          + " height=" + height);

        pixels = new int[width * height];
        cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        success = true;
      }
    } catch (OutOfMemoryError e) {
      Logger.error(TAG, "Could not allocate memory for screenshot cache");
      success = false;
    }
    return success;
  }

  /**
   * Reads a w by h block from the lower-left corner as RGBA bytes straight into the pixels array,
   * so pixels must hold at least w*h ints, which capture ensures.
   */
  private int[] readPixels(GL10 gl, int w, int h) {
    IntBuffer ib = IntBuffer.wrap(pixels);
    ((Buffer) ib).position(0);
    gl.glReadPixels(0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

    return pixels;
  }

  /**
   * Works in place, since flipped is the same array. Rows i and h-1-i are exchanged, and for an
   * odd h the middle row meets itself and is converted only once. Example: 0x80112233 becomes
   * 0x80332211 as bits 0-7 and 16-23 trade places; the >> result is masked with 0xFF, so the sign
   * bit does not leak in.
   */
  private int[] flipPixels(int[] pixels, int w, int h) {
    // Flip rows vertically and swap the red and blue channels (RGBA -> ARGB)
    int[] flipped = pixels;
    for (int i = 0; i < (h + 1) / 2; i++) {
      for (int j = 0; j < w; j++) {
        int p1 = pixels[(i * w) + j];
        int p2 = pixels[((h - i - 1) * w) + j];
        p2 = (p2 & ~0xFF00FF) | ((p2 << 16) & 0xFF0000) | ((p2 >> 16) & 0xFF);
        p1 = (p1 & ~0xFF00FF) | ((p1 << 16) & 0xFF0000) | ((p1 >> 16) & 0xFF);
        flipped[((h - i - 1) * w) + j] = p1;
        flipped[(i * w) + j] = p2;
      }
    }
    return flipped;
  }

  public GL getGl() {
    return (GL) glRef.get();
  }

  public GLSurfaceView getView() {
    return view;
  }

  /**
   * Does nothing when the value matches the current state; a failed allocation leaves everything
   * freed and allocated false.
   */
  public void setEnabled(boolean value) {
    if (value != allocated) {
      if(value) {
        boolean success = allocateCache();
        if (success) {
          allocated = true;
        } else {
          pixels = null;
          if (cacheBitmap != null) {
            cacheBitmap.recycle();
          }
          cacheBitmap = null;
          allocated = false;
        }
      } else {
        pixels = null;
        if (cacheBitmap != null) {
          cacheBitmap.recycle();
        }
        cacheBitmap = null;
        allocated = false;
      }
    }
  }

  @Override
  public GL wrap(GL gl) {
    glRef.set(gl);
    return gl;
  }

  /**
   * Returns null before wrap has run or when memory runs out. The previous bitmap is recycled on
   * each call, so a bitmap returned earlier must not be used after the next capture or after
   * setEnabled(false).
   */
  public Bitmap capture() {
    GL10 gl = (GL10) glRef.get();
    if (gl == null) {
      return null;
    }

    Bitmap screenshot;
    try {
      int w = view.getWidth();
      int h = view.getHeight();

      if (pixels == null || w * h != pixels.length) {
        // The view size may have changed since the cache was allocated
        pixels = new int[w * h];
      }

      // glReadPixels needs a GL context that is current on the calling thread, so capture must run
      // where that context is current, normally the renderer thread.
      readPixels(gl, w, h);
      flipPixels(pixels, w, h);

      if (cacheBitmap != null) {
        Logger.debug(TAG, "Recycling old OpenGL screneshot cache bitmap");
        cacheBitmap.recycle();
      }

      screenshot = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
      cacheBitmap = screenshot;
    } catch (OutOfMemoryError e) {
      Log.w("QuataDex", "Unable to capture OpenGL screenshot due to lack of memory");
      screenshot = null;
    }

    return screenshot;
  }
}
