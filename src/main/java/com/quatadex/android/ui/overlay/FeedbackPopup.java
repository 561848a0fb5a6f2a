/*
 * Builds a feedback overlay with three tab buttons and a popup form for subject, message and
 * contact. show must run first: it inflates the overlay, wires the tabs to onClick and calls
 * setupPopup, which sizes the popup, finds the text fields and fills in a saved contact. Until
 * then the view fields are null and onClick, showDimmed and the getters would fail. The text tab
 * opens the popup through showDimmed, which dims the host window. DismissListener restores the
 * window and the tabs when the popup closes.
 */
package com.quatadex.android.ui.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.quatadex.android.AppResources;

public class FeedbackPopup extends PopupBase {

    /**
     * Vertical pixel offset passed to showAsDropDown; it is assigned once in the static block.
     */
    private static final int dropdownOffsetY;

    /**
     * Kept so onClick can open the popup, since click callbacks get no activity.
     */
    private Activity hostActivity;
    /**
     * These views are null until show and setupPopup fill them; DismissListener reads the tab
     * buttons directly.
     */
    public PopupWindow popupWindow;
    public EditText emailEditText;
    public EditText messageEditText;
    public EditText subjectEditText;
    public ImageButton penTabButton;
    public ImageButton textTabButton;
    public ImageButton sendTabButton;

    /**
     * Set by setupPopup; showDimmed also uses the width to center the popup.
     */
    private int popupWidth;
    private int popupHeight;


    static {
        dropdownOffsetY = 48;

    }

    public FeedbackPopup(Activity activity) {
        super(activity);
        hostActivity = activity;
    }

    /**
     * Sizes the popup from the shorter screen side minus 96 px, with height two thirds of width.
     * For example, 1080x1920 portrait gives 984x656, and 1920x1080 landscape gives the same size.
     */
    private void setupPopup(Activity hostActivity) {

        DisplayMetrics metrics = hostActivity.getResources().getDisplayMetrics();
        boolean isLandscape = metrics.widthPixels > metrics.heightPixels;
        if (isLandscape) {
            this.popupWidth = metrics.heightPixels;
        } else {
            this.popupWidth = metrics.widthPixels;
        }
        int padding = 96;
        this.popupWidth -= padding;
        this.popupHeight = this.popupWidth * 2 / 3;

        final View popupContainer = ((LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(AppResources.LayoutIds.feedback_popup, null);
        // The last argument makes the popup focusable, so its text fields can take keyboard input.
        popupWindow = new PopupWindow(popupContainer, this.popupWidth, this.popupHeight, true);

        subjectEditText = (EditText) popupContainer.findViewById(AppResources.ViewIds.subject_edit);
        messageEditText = (EditText) popupContainer.findViewById(AppResources.ViewIds.message_edit);
        emailEditText = (EditText) popupContainer.findViewById(AppResources.ViewIds.contact_edit);

        // Must come after emailEditText is found, because loadSavedContact writes into it.
        loadSavedContact(hostActivity);

        popupWindow.setTouchable(true);

        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Restores window alpha and tab state whenever the popup closes, however it was closed.
        popupWindow.setOnDismissListener(new DismissListener(this, hostActivity));
    }

    /**
     * Reads the "Contact" key from the private "QuataDexFeedback" preferences. A missing or empty
     * value leaves the field unchanged.
     */
    private void loadSavedContact(Activity hostActivity) {
        SharedPreferences appSharedPreferences = hostActivity.getApplicationContext().getSharedPreferences("QuataDexFeedback", Context.MODE_PRIVATE);
        String savedContact = appSharedPreferences.getString("Contact", "");
        if(!TextUtils.isEmpty(savedContact)) {
            this.emailEditText.setText(savedContact);
        }
    }

    @Override
    public String getMessage() {
        return this.messageEditText.getText().toString();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == AppResources.ViewIds.third_tab_button) {
            onSendTabClicked();
        } else if (viewId == AppResources.ViewIds.first_tab_button)/*pencil tab pressed*/ {
            this.penTabButton.setSelected(true);
            currentTab = Tab.PEN;
        } else if (viewId == AppResources.ViewIds.second_tab_button) {
            this.penTabButton.setSelected(false);
            this.textTabButton.setSelected(true);
            showDimmed(this.hostActivity, false, false);
        }
    }

    @Override
    public String getSubject() {
        return this.subjectEditText.getText().toString();
    }

    @Override
    public void show(Activity hostActivity) {
        // Each call inflates a fresh overlay and replaces every view reference with the new views.
        this.contentView = ((LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(AppResources.LayoutIds.overlay_layout, null);
        this.overlayView = (OverlayView) this.contentView.findViewById(AppResources.ViewIds.overlay_view);
        this.overlayView.setOverlayDrawable(this);
        this.anchorView = this.contentView.findViewById(AppResources.ViewIds.anchor_view);
        this.dimmedView = this.contentView.findViewById(AppResources.ViewIds.dimmed_view);
        this.penTabButton = (ImageButton) this.contentView.findViewById(AppResources.ViewIds.first_tab_button);
        this.penTabButton.setOnClickListener(this);
        // Pen is the initial tab, matching the state DismissListener restores.
        this.penTabButton.setSelected(true);
        this.currentTab = Tab.PEN;
        this.textTabButton = (ImageButton) this.contentView.findViewById(AppResources.ViewIds.second_tab_button);
        this.textTabButton.setOnClickListener(this);
        this.sendTabButton = (ImageButton) this.contentView.findViewById(AppResources.ViewIds.third_tab_button);
        this.sendTabButton.setOnClickListener(this);
        this.firstPane = this.contentView.findViewById(AppResources.ViewIds.first_pane);
        this.secondPane = this.contentView.findViewById(AppResources.ViewIds.second_pane);
        // Runs after the tab buttons exist, since the dismiss listener it registers uses them.
        setupPopup(hostActivity);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Marks the flagged fields by turning their hints red, dims the host window to 0.4 alpha and
     * drops the popup below anchorView. The horizontal offset centers the popup: a 1080 px screen
     * with a 984 px popup gives (1080-984)/2 = 48.
     */
    public void showDimmed(Activity hostActivity, boolean wrongSubject, boolean wrongMessage) {
        if (wrongSubject) {
            this.subjectEditText.setHintTextColor(Color.RED);
        }

        if (wrongMessage) {
            this.messageEditText.setHintTextColor(Color.RED);
        }

        DisplayMetrics metrics = hostActivity.getResources().getDisplayMetrics();

        WindowManager.LayoutParams layoutParams = hostActivity.getWindow().getAttributes();
        layoutParams.alpha = 0.4f;
        hostActivity.getWindow().setAttributes(layoutParams);
        this.popupWindow.showAsDropDown(this.anchorView, (metrics.widthPixels - this.popupWidth) / 2, dropdownOffsetY);
    }

    @Override
    public String getEmail() {
        return this.emailEditText.getText().toString();
    }
}
