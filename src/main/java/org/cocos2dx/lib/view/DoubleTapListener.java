/*
 * Handles a double tap on the clip view: while no auto-scale is running, it posts a scale step
 * centred on the tap point, toward MAX_SCALE when below it, otherwise back to initScale.
 */
package org.cocos2dx.lib.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener{
    final ClipZoomImageView clipView;
   DoubleTapListener(ClipZoomImageView view) {
       this.clipView = view;
   }
   @Override
   public boolean onDoubleTap(MotionEvent e) {
       if (!clipView.autoScaling) {
           final float x = e.getX();
           final float y = e.getY();
           if (clipView.getScale() < ClipZoomImageView.MAX_SCALE) {
               clipView.postDelayed(clipView.new AutoScaleRunnable(ClipZoomImageView.MAX_SCALE, x, y), 16);
               // The flag makes later double taps skip scheduling until it is cleared, so two
               // scale runs never start from one listener.
               clipView.autoScaling = true;
           } else {
               clipView.postDelayed(clipView.new AutoScaleRunnable(clipView.initScale, x, y), 16);
               clipView.autoScaling = true;
           }
       }
       return true;
   }
}
