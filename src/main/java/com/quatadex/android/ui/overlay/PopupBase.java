/*
 * Subclasses build the views and supply the form fields, and this base handles pen input,
 * rendering, and report assembly and sending. open must come first: it stores the screenshot and
 * calls show, which has to create contentView, overlayView and secondPane, then attaches them. The
 * strokes list and the screenshot are shared by the touch handler, draw and the send path, which
 * renders them again into a fresh bitmap.
 */
package com.quatadex.android.ui.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.quatadex.android.AppResources;
import com.quatadex.android.SdkConfig;
import com.quatadex.android.common.DebugInfo;
import com.quatadex.android.dialog.ScreenshotController;
import com.quatadex.android.log.Logger;
import com.quatadex.android.opengl.ResultCallback;
import com.quatadex.android.report.IssueReport;
import com.quatadex.android.support.ApiConstants.Reporting.ReportType;
import com.quatadex.android.support.ReportSender;
import com.quatadex.android.ui.util.AsyncImageLoader;
import com.quatadex.android.ui.util.OverlayDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A screenshot laid over the activity, with tabs: the pen draws strokes over the screenshot, the
 * text tab asks for subject, message and contact, the send tab sends the annotated screenshot with
 * them as a feedback report. The overlay view draws through draw(Canvas).
 */
public abstract class PopupBase implements View.OnClickListener, OverlayDrawable {
    private static final String TAG = PopupBase.class.getSimpleName();

    protected final Activity activity;
    protected View contentView;
    protected OverlayView overlayView;
    protected View anchorView;
    protected View dimmedView;
    protected View firstPane;
    protected View secondPane;
    protected Handler mainHandler;
    /**
     * Starts null, so pen input is refused until this is set to Tab.PEN.
     */
    protected Tab currentTab;

    private Bitmap screenshot;
    /**
     * Each stroke is one Path: ACTION_DOWN starts it and every later event extends it. close
     * leaves the list in place.
     */
    private final List<Path> strokes = new ArrayList<>();
    private final Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PopupBase(Activity activity) {
        this.activity = activity;
        pen.setColor(Color.RED);
        pen.setStyle(Paint.Style.STROKE);
        // The width is in canvas pixels, so strokes have the same width on the overlay and in the
        // saved annotated bitmap.
        pen.setStrokeWidth(6);
    }

    public abstract String getMessage();

    public abstract String getSubject();

    public abstract String getEmail();

    public abstract void show(Activity hostActivity);

    public abstract void showDimmed(Activity hostActivity, boolean wrongSubject, boolean wrongMessage);

    /**
     * Lays the popup over the activity with the screenshot; the second pane shows its thumbnail.
     */
    public void open(Bitmap screenshot) {
        this.screenshot = screenshot;
        // The lines below use everything show creates. secondPane must be an ImageView for the
        // thumbnail cast.
        show(activity);
        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onPenTouch(event);
            }
        });
        activity.addContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A failed save is only logged. The popup stays open, but the second pane gets no
        // thumbnail.
        try {
            File file = save(screenshot, "quatadex_screenshot.png");
            new AsyncImageLoader((ImageView) secondPane).loadImage(file.getPath());
        } catch (IOException e) {
            Logger.warn(TAG, "screenshot not saved: " + e);
        }
    }

    public void close() {
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
    }

    boolean onPenTouch(MotionEvent event) {
        if (currentTab != Tab.PEN) {
            return false;
        }
        // Every action other than down, including up and cancel, extends the newest stroke. With
        // no earlier down the event is dropped, though it is still consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Path stroke = new Path();
            stroke.moveTo(event.getX(), event.getY());
            strokes.add(stroke);
        } else if (!strokes.isEmpty()) {
            strokes.get(strokes.size() - 1).lineTo(event.getX(), event.getY());
        }
        overlayView.invalidate();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (screenshot != null) {
            // The screenshot is stretched to the overlay's current size, so strokes recorded in
            // overlay coordinates line up with it.
            canvas.drawBitmap(screenshot, null, new Rect(0, 0, overlayView.getWidth(), overlayView.getHeight()), null);
        }
        for (Path stroke : strokes) {
            canvas.drawPath(stroke, pen);
        }
    }

    /**
     * Sends the report once subject and message are given (else their hints turn red); the contact
     * is kept for the next time. On success capturing stops, which closes the popup.
     */
    protected void onSendTabClicked() {
        // Both checks run before anything is stored, so a rejected send leaves the saved contact
        // unchanged.
        boolean noSubject = TextUtils.isEmpty(getSubject());
        boolean noMessage = TextUtils.isEmpty(getMessage());
        if (noSubject || noMessage) {
            showDimmed(activity, noSubject, noMessage);
            return;
        }
        // commit writes synchronously, and the contact is kept even if the send later fails.
        activity.getApplicationContext().getSharedPreferences("QuataDexFeedback", Context.MODE_PRIVATE)
                .edit().putString("Contact", getEmail()).commit();
        IssueReport report = new IssueReport(ReportType.FEEDBACK);
        report.setTitle(getSubject());
        report.setMessage(getMessage());
        report.setContact(getEmail());
        report.setDebugInfo(new DebugInfo(SdkConfig.instance.getClient(), activity));
        try {
            Bitmap annotated = Bitmap.createBitmap(overlayView.getWidth(), overlayView.getHeight(), Bitmap.Config.ARGB_8888);
            draw(new Canvas(annotated));
            int thumbHeight = (int) activity.getResources().getDimension(AppResources.Dimen.THUMB_HEIGHT);
            Bitmap thumb = Bitmap.createScaledBitmap(annotated,
                    Math.max(1, thumbHeight * annotated.getWidth() / annotated.getHeight()), thumbHeight, true);
            // Both names come from the report's issue id. If either save throws, no attachment is
            // added, but the report is still sent.
            report.addAttachment(save(thumb, report.getIssueId() + "_thumb.png"), save(annotated, report.getIssueId() + ".png"));
        } catch (IOException e) {
            Logger.error(TAG, "screenshot not saved: " + e);
        }
        ReportSender.send(activity, report, activity.getClass().getName(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                // Only the exact string OK counts as sent. Any other result, null included, shows
                // the failure toast and keeps capturing on.
                boolean sent = "OK".equals(result);
                Toast.makeText(activity, sent ? AppResources.Strings.feedbackSentMessage
                        : AppResources.Strings.feedbackFailedMessage, Toast.LENGTH_SHORT).show();
                if (sent) {
                    ScreenshotController.getInstance(activity).setCapturing(false);
                }
            }
        });
    }

    /**
     * The file goes in the app cache directory and overwrites any file of the same name. The
     * stream is closed even if compress throws.
     */
    private File save(Bitmap bitmap, String name) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }

    public enum Tab {
        PEN
    }
}
