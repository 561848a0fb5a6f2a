/*
 * Gathers the app's R resource ids into nested holder classes by kind, so the SDK's code refers to
 * AppResources rather than to R directly. Each constant holds the same int as the R field it is
 * set from. A resource missing from R fails compilation here rather than at the call site. Field
 * names do not always match the resource names: for example, Dimen.THUMB_WIDTH is
 * R.dimen.thumb_width, so find a resource by the R field on the right.
 */
package com.quatadex.android;

import com.example.app.R;

/**
 * The feedback SDK's names for its resources, over the app's R.
 */
public final class AppResources {

    /**
     * Layout ids for inflating the SDK's dialogs and views; WelcomeDialog passes messageDialog to
     * the OverlayDialog constructor.
     */
    public static final class LayoutIds {
        public static final int messageDialog = R.layout.message_dialog;
        public static final int appListDialog = R.layout.app_list_dialog;
        public static final int loginDialog = R.layout.login_dialog;
        public static final int forgotPasswordDialog = R.layout.forgot_password_dialog;
        public static final int splashDialog = R.layout.splash_dialog;
        public static final int userListDialog = R.layout.user_list_dialog;
        public static final int feedback_popup = R.layout.feedback_popup;
        public static final int overlay_layout = R.layout.overlay_layout;
        public static final int userListRow = R.layout.user_list_row;
    }

    /**
     * View ids looked up with findViewById inside the inflated layouts. An id must exist in the
     * layout being searched, or findViewById returns null and later calls on the view throw
     * NullPointerException.
     */
    public static final class ViewIds {
        public static final int dialogTitle = R.id.dialogTitle;
        public static final int dialogMessage = R.id.dialogMessage;
        public static final int firstButton = R.id.firstButton;
        public static final int secondButton = R.id.secondButton;
        public static final int appListFlipper = R.id.appListFlipper;
        public static final int appList = R.id.appList;
        public static final int statusText = R.id.statusText;
        public static final int searchField = R.id.searchField;
        public static final int confirmButton = R.id.confirmButton;
        public static final int passwordAuthView = R.id.passwordAuthView;
        public static final int versionText = R.id.versionText;
        public static final int infoView = R.id.infoView;
        public static final int forgotPasswordLink = R.id.forgotPasswordLink;
        public static final int loginFlipper = R.id.loginFlipper;
        public static final int submitButton = R.id.submitButton;
        public static final int backButton = R.id.backButton;
        public static final int emailField = R.id.emailField;
        public static final int accountField = R.id.accountField;
        public static final int passwordField = R.id.passwordField;
        public static final int loginButton = R.id.loginButton;
        public static final int authStatus = R.id.authStatus;
        public static final int messageButton = R.id.messageButton;
        public static final int laterButton = R.id.laterButton;
        public static final int okButton = R.id.okButton;
        public static final int userList = R.id.userList;
        public static final int userRow = R.id.userRow;
        public static final int userDetails = R.id.userDetails;
        public static final int userDetailsMessage = R.id.userDetailsMessage;
        public static final int userName = R.id.userName;
        public static final int userEmail = R.id.userEmail;
        public static final int userAvatar = R.id.userAvatar;
        public static final int subject_edit = R.id.subject_edit;
        public static final int message_edit = R.id.message_edit;
        public static final int contact_edit = R.id.contact_edit;
        public static final int overlay_view = R.id.overlay_view;
        public static final int anchor_view = R.id.anchor_view;
        public static final int dimmed_view = R.id.dimmed_view;
        public static final int first_tab_button = R.id.first_tab_button;
        public static final int second_tab_button = R.id.second_tab_button;
        public static final int third_tab_button = R.id.third_tab_button;
        public static final int first_pane = R.id.first_pane;
        public static final int second_pane = R.id.second_pane;
    }

    /**
     * String resource ids used in the dialogs, for example closeLabel as the close button's text
     * in WelcomeDialog.
     */
    public static final class StringIds {
        public static final int actionDialogMessage = R.string.actionDialogMessage;
        public static final int closeLabel = R.string.closeLabel;
        public static final int actionLabel = R.string.actionLabel;
        public static final int exitTitle = R.string.exitTitle;
        public static final int exitMessage = R.string.exitMessage;
        public static final int exitButton = R.string.exitButton;
        public static final int userSelectedMessage = R.string.userSelectedMessage;
        public static final int versionFormat = R.string.versionFormat;
        public static final int reportTitle = R.string.reportTitle;
        public static final int reportMessage = R.string.reportMessage;
        public static final int yesLabel = R.string.yesLabel;
        public static final int noLabel = R.string.noLabel;
    }

    /**
     * Further string resource ids, of the same kind as StringIds. LoginDialogPasswordAuthView
     * shows loginFailedMessage, and NotificationController shows notificationTitle and
     * notificationText, each through setText(int) or Context.getString.
     */
    public static final class Strings {
        public static final int accountHint = R.string.accountHint;
        public static final int forgotPasswordErrorMessage = R.string.forgotPasswordErrorMessage;
        public static final int forgotPasswordSentMessage = R.string.forgotPasswordSentMessage;
        public static final int appStatusFormat = R.string.appStatusFormat;
        public static final int firstProgressMessage = R.string.firstProgressMessage;
        public static final int secondProgressMessage = R.string.secondProgressMessage;
        public static final int loginFailedMessage = R.string.loginFailedMessage;
        public static final int notificationTitle = R.string.notificationTitle;
        public static final int notificationText = R.string.notificationText;
        public static final int feedbackSentMessage = R.string.feedbackSentMessage;
        public static final int feedbackFailedMessage = R.string.feedbackFailedMessage;
    }

    /**
     * Drawable ids; overlayBackground is the only one in this group.
     */
    public static final class DrawableIds {
        public static final int overlayBackground = R.drawable.overlayBackground;
    }

    /**
     * A second group of drawable ids, with the placeholder image as its one entry.
     */
    public static final class Drawables {
        public static final int PLACEHOLDER_IMAGE = R.drawable.placeholder_image;
    }

    /**
     * These are dimension resource ids, not sizes; a pixel value comes from
     * Resources.getDimensionPixelSize or getDimension on the id.
     */
    public static final class DimenIds {
        public static final int horizontalMargin = R.dimen.horizontalMargin;
        public static final int verticalMargin = R.dimen.verticalMargin;
    }

    /**
     * Dimension ids for the thumbnail's width and height.
     */
    public static final class Dimen {
        public static final int THUMB_WIDTH = R.dimen.thumb_width;
        public static final int THUMB_HEIGHT = R.dimen.thumb_height;
    }

    /**
     * Ids of raw resources, files kept unprocessed under res/raw, which Resources.openRawResource
     * opens as streams.
     */
    public static final class Font {
        public static final int BOLD = R.raw.bold;
        public static final int REGULAR = R.raw.regular;
    }

    /**
     * Private so the class is never instantiated; it only holds constants.
     */
    private AppResources() {
    }
}
