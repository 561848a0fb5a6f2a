/*
 * Every caller shares one stateless instance. findTarget truncates the event's raw coordinates to
 * ints and starts a depth-first walk at the window's decor view, where each level returns either
 * null or the deepest hit below it.
 */
package com.quatadex.android.support.touch;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Finds the view a touch landed on: the deepest visible view whose screen bounds hold the event's
 * raw point, preferring the topmost child where views overlap.
 */
public class TouchTargetFinder {
    private static final TouchTargetFinder instance = new TouchTargetFinder();

    public static TouchTargetFinder getInstance() {
        return instance;
    }

    public View findTarget(Activity activity, MotionEvent event) {
        // Raw coordinates are screen-relative, which matches the getLocationOnScreen bounds in
        // find. The int cast truncates, so 120.7 becomes 120.
        return find(activity.getWindow().getDecorView(), (int) event.getRawX(), (int) event.getRawY());
    }

    private View find(View view, int x, int y) {
        // A view that is not VISIBLE is dropped with its whole subtree, so no child of a hidden
        // group can be returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] origin = new int[2];
        view.getLocationOnScreen(origin);
        Rect bounds = new Rect(origin[0], origin[1], origin[0] + view.getWidth(), origin[1] + view.getHeight());
        // Rect.contains excludes the right and bottom edges: a view 100 wide at x 20 holds x 20
        // through 119.
        if (!bounds.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first because later children draw on top. The first
            // non-null result wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View target = find(group.getChildAt(i), x, y);
                if (target != null) {
                    return target;
                }
            }
        }
        // Either no child holds the point or this is a leaf, so this view is the deepest hit.
        return view;
    }
}
