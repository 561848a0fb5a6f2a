/*
 * Draws a full-screen overlay as a view added directly to the WindowManager over the current
 * activity. setupViews stacks a tappable dimmed background under the inflated layout. show and
 * hide post tasks to a handler; showNow attaches at once when an activity exists, and dismiss
 * removes the view and unregisters it from the OverlayController. Back releases go to handleBack,
 * which subclasses override. The cancelable flag governs background taps, and dismissOnBack
 * governs Back.
 */
package com.quatadex.android.dialog;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.quatadex.android.AppResources;
import com.quatadex.android.support.lifecycle.ActivityTracker;
import com.quatadex.android.support.lifecycle.ForegroundTracker;
import com.quatadex.android.support.lifecycle.OverlayController;

@SuppressLint("ViewConstructor")
public class OverlayDialog extends FrameLayout implements ForegroundTracker.Listener {
    protected WindowManager windowManager;
    public final Application application;
    /**
     * Passed to onRestoreState by ShowDialogTask each time the overlay is shown through show.
     */
    Bundle bundle = new Bundle();

    /**
     * Called only by the background tap handler before it dismisses; dismiss() itself does not
     * call it.
     */
    public PopupWindow.OnDismissListener dismissListener;
    /**
     * Governs only taps on the dimmed background.
     */
    public boolean cancelable = true;

    OverlayController controller;
    public boolean dismissOnBack = true;

    public int layoutId;
    /**
     * Bound to the looper of the thread that runs the constructor; posted show, hide and setup
     * tasks run there.
     */
    Handler handler;

    /* package */ void setupViews() {
        // Clears earlier children so that a rebuild does not stack a second background and layout.
        removeAllViews();

        FrameLayout background = new FrameLayout(application);
        background.setBackgroundResource(AppResources.DrawableIds.overlayBackground);

        // Inflated without a parent, so the root's layout attributes are dropped and the params
        // below apply instead.
        View v = LayoutInflater.from(application).inflate(layoutId, null);

        addView(background);

        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER);

        // getDimension returns pixels as a float; the cast truncates, so 16.75 becomes 16.
        int horizontal = (int) application.getResources().getDimension(AppResources.DimenIds.horizontalMargin);
        int vertical = (int) application.getResources().getDimension(AppResources.DimenIds.verticalMargin);
        lp.setMargins(horizontal, vertical, horizontal, vertical);
        addView(v, lp);

        // Background taps may dismiss the overlay; the content's no-op listener keeps taps on the
        // content from reaching the background underneath.
        background.setOnClickListener(new DismissClickListener(this));
        v.setOnClickListener(new EmptyClickListener(this));
    }

    /* package */ void removeFromWindow() {
        try {
            // Throws IllegalArgumentException when the view is not attached, so dismissing twice
            // or before showing is ignored.
            windowManager.removeViewImmediate(this);
        } catch (IllegalArgumentException e) {
            // suppressed
        }
    }

    public void handleBack() {
        if (dismissOnBack) {
            dismiss();
        }
    }

    /* package */ void addToWindow() {
        // An application window over the activity in front, so it carries that activity's token.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION);
        params.token = ActivityTracker.getCurrentActivity().getWindow().getAttributes().token;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;

        params.format = PixelFormat.TRANSPARENT;

        try {
            // Adding a view that is already attached throws IllegalStateException, which is
            // ignored, so repeated shows do not crash.
            windowManager.addView(this, params);
        } catch (IllegalStateException e) {
            // suppressed
        }
    }

    public OverlayDialog(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        handler = new Handler();
        application = (Application) context.getApplicationContext();
        windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        setupViews();

        this.controller = new OverlayController(
                context, new ActivityTracker(context));
    }

    public void setDismissOnBack(boolean dismissOnBack) {
        this.dismissOnBack = dismissOnBack;
    }

    protected void onRestoreState(Bundle savedInstanceState) {
    }

    /* package */ void scheduleShow() {
        handler.postDelayed(new SetupTask(this), 10);
    }

    @Override
    public void show() {
        this.handler.post(new ShowDialogTask(this));
    }

    public void showNow() {
        // With no tracked activity there is no window token, so the view is not attached, but it
        // is still registered with the controller.
        if (new ActivityTracker(getContext()).getCount() >= 1) {
            addToWindow();
        }

        controller.register(this);
    }

    public void dismiss() {
        removeFromWindow();
        controller.unregister(this);
    }

    @Override
    public void hide() {
        this.handler.post(new HideDialogTask(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a Back release goes to handleBack and is reported as consumed; Back presses and all
        // other keys use normal dispatch.
        boolean result = true;
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_UP)) {
            handleBack();
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    public boolean getCancelable() {
        return cancelable;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Setup is rescheduled only when both dimensions change from an earlier nonzero size, such
        // as 1080x1920 to 1920x1080; the first layout from 0x0 does not trigger it.
        if (oldh != 0 && oldw != 0 && w != oldw && h != oldh) {
            scheduleShow();
        }
    }

    protected Bundle createBundle() {
        return new Bundle();
    }
}
