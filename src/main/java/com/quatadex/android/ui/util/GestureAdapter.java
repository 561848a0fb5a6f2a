/*
 * A gesture listener in which every callback is empty and every boolean callback returns false, so
 * subclasses override only the gestures they need.
 */
package com.quatadex.android.ui.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureAdapter implements GestureDetector.OnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false makes the detector report the down event as unhandled. A view that
        // passes that result on stops receiving the rest of the gesture.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {


    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {


    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
