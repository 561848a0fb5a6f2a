package com.quatadex.android.ui.overlay;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import com.quatadex.android.ui.util.OverlayDrawable;

public abstract class PopupBase implements View.OnClickListener, OverlayDrawable {
    protected final Activity activity;
    protected View contentView;
    protected OverlayView overlayView;
    protected View anchorView;
    protected View dimmedView;
    protected View firstPane;
    protected View secondPane;
    protected Handler mainHandler;
    protected Tab currentTab;

    public PopupBase(Activity activity) {
        this.activity = activity;
    }

    public abstract String getMessage();

    public abstract String getSubject();

    public abstract String getEmail();

    public abstract void show(Activity hostActivity);

    protected void onThirdTabClicked() {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    public enum Tab {
        PEN
    }
}
