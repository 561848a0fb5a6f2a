/*
 * Builds an exit dialog with a message, two option buttons and an ad image, and sizes it to the
 * screen. Builder collects the message and button labels. build then resolves the theme, layout
 * and view ids by name from the app's package and wires the cancel, show, dismiss and click
 * listeners. Once the dialog exists, showWithImage puts a density-scaled bitmap into the image
 * view and makes a click on it open the link. It then sizes the image, title bar and button bar
 * from the screen size and the chosen orientation. showBodyLayout reveals the body section
 * separately.
 */
package com.seltenix.adpush;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltenix.common.image.ImageLoader;
import com.seltenix.common.image.bitmap.ImageUtils;
import com.seltenix.util.LogHelper.Logger;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class ExitAppDialog extends Dialog {

    /**
     * Every later view lookup uses this context's resources and package name to turn id names into
     * ids.
     */
    private Context context;

    public ExitAppDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Setters only store text, so they may be called in any order before build; a label never set
     * stays null and shows as empty text.
     */
    public static class Builder {
        Context context;
        private CharSequence message;
        private CharSequence negativeText;
        private CharSequence positiveText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Resolves the string resource at once through the builder's context, so the id must exist
         * in that context's resources.
         */
        public Builder setMessage(int messageRes) {
            this.message = context.getText(messageRes);
            return this;
        }

        public Builder setNegativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setNegativeText(int negativeTextRes) {
            this.negativeText = context.getText(negativeTextRes);
            return this;
        }

        public Builder setPositiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setPositiveText(int positiveTextRes) {
            this.positiveText = context.getText(positiveTextRes);
            return this;
        }

        public ExitAppDialog build() {
            Resources res = context.getResources();
            String packageName = context.getPackageName();
            // Theme and layout are looked up by name at runtime; getIdentifier returns 0 when a
            // name is not found.
            final ExitAppDialog dialog = new ExitAppDialog(context, res.getIdentifier("dialog_style", "style", packageName));
            dialog.setContentView(res.getIdentifier("exitapp_dialog", "layout", packageName));
            // Taps outside the dialog do not cancel it.
            dialog.setCanceledOnTouchOutside(false);
            //set message
            TextView messageView = (TextView) dialog.findViewById(res.getIdentifier("dialogMessage", "id", packageName));
            messageView.setText(message);
            dialog.setOnCancelListener(new DialogCancelListener(this));

            // option button 1
            Button option1 = (Button) dialog.findViewById(res.getIdentifier("button1", "id", packageName));
            option1.setText(positiveText);
            // The positive button gets an open action and the negative button a dismiss action;
            // both listeners hold the built dialog.
            option1.setOnClickListener(new DialogOpenClickListener(this, dialog));
            // option button 2
            Button option2 = (Button) dialog.findViewById(res.getIdentifier("button2", "id", packageName));
            option2.setText(negativeText);
            option2.setOnClickListener(new DialogDismissClickListener(this, dialog));
            dialog.setOnShowListener(new DialogShowListener(this));
            // Show and dismiss listeners are attached on every build, so a dialog from show
            // already pauses the game as it appears.
            dialog.setOnDismissListener(new DialogDismissListener(this));

            return dialog;
        }

        /**
         * Builds and shows in one step, returning the dialog so showWithImage can be called on it
         * next.
         */
        public ExitAppDialog show() {
            ExitAppDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    //显示图片并按屏幕方向布局
    public void showWithImage(Bitmap bitmap, final String url) {
        // Needs the content view set by build, since the image, bar and split views are all found
        // by id inside it.
        Logger.d("测试", "ExitappDialog display");
        Resources res = context.getResources();
        String packageName = context.getPackageName();
        ImageView imageView = (ImageView) this.findViewById(res.getIdentifier("imageview", "id", packageName));
        DisplayMetrics dm = res.getDisplayMetrics();
        // The bitmap is scaled by screen density first, and the layout below uses the scaled
        // bitmap's width and height.
        bitmap = ImageUtils.scale(bitmap, dm.density);
        ImageLoader.getInstance().display(imageView, bitmap);

        imageView.setOnClickListener(new ExitImageClickListener(this, url));
        // Sizing runs only when Cocos2dxHelper returns an activity; otherwise the image keeps the
        // sizes the layout file gives it.
        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
        if (null != activity) {
            DisplayMetrics screenMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
            int dialog_height = screenMetrics.heightPixels;
            int dialog_width = screenMetrics.widthPixels;

            // Orientation defaults to the screen's (isPortrait). When isNeedCustomOrition is
            // set, customOrition true means landscape.
            boolean bPortrait = AdPushManager.getInstance().isPortrait();
            if (Cocos2dxActivity.isNeedCustomOrition) {
                bPortrait = Cocos2dxActivity.customOrition == false;
            }
            Logger.d("测试", "Exit bPortrait：" + bPortrait);
            if (bPortrait) {
                layoutPortrait(dialog_width, dialog_height, bitmap.getWidth(), bitmap.getHeight());
            } else {
                layoutLandscape(dialog_width, dialog_height, bitmap.getWidth(), bitmap.getHeight());
            }
        }

    }

    /**
     * Width is 80% of the screen and height keeps the image ratio. For example, a 1080x1920 screen
     * and a 600x800 bitmap give width 864 and height 800*864/600=1152. The button bar is
     * 1152/9=128 and the title bar 1152/8=144. A bitmap width of 0 throws ArithmeticException.
     */
    private void layoutPortrait(int dialog_width, int dialog_height, int org_w, int org_h) {
        dialog_width = (int) (dialog_width * 0.8);
        dialog_height = org_h * dialog_width / org_w;
        applyLayout(dialog_width, dialog_height, dialog_height / 9, dialog_height / 8);
    }

    /**
     * Height is 70% of the screen and width keeps the image ratio. For example, a 1920x1080 screen
     * and an 800x600 bitmap give height 756 and width 800*756/600=1008. The button bar is
     * (int)97.2=97 and the title bar (int)75.6=75, since the casts truncate.
     */
    private void layoutLandscape(int dialog_width, int dialog_height, int org_w, int org_h) {
        // bar heights follow the full screen height, not the scaled image height
        int scaled_height = (int) (dialog_height * 0.7);
        dialog_width = org_w * scaled_height / org_h;
        applyLayout(dialog_width, scaled_height, (int) (dialog_height * 0.09), (int) (dialog_height * 0.07));
    }

    /**
     * Gives the image, title bar and button bar the same width, with a separate height for each,
     * so all three share the image's width.
     */
    private void applyLayout(final int dialog_width, int dialog_height, final int btn_height, final int title_height) {
        Resources res = context.getResources();
        String packageName = context.getPackageName();
        ImageView imageView = (ImageView) this.findViewById(res.getIdentifier("imageview", "id", packageName));
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = dialog_height;
        lp.width = dialog_width;
        imageView.setLayoutParams(lp);

        LinearLayout titleL = (LinearLayout) this.findViewById(res.getIdentifier("titleLayer", "id", packageName));//标题栏
        ViewGroup.LayoutParams titleL_lp = titleL.getLayoutParams();
        titleL_lp.height = title_height;
        titleL_lp.width = dialog_width;
        titleL.setLayoutParams(titleL_lp);

        LinearLayout btnL = (LinearLayout) this.findViewById(res.getIdentifier("btnLayer", "id", packageName));//按钮栏
        ViewGroup.LayoutParams btnL_lp = btnL.getLayoutParams();
        btnL_lp.height = btn_height;
        btnL_lp.width = dialog_width;
        btnL.setLayoutParams(btnL_lp);

        View split_top = findViewById(res.getIdentifier("split_top", "id", packageName));
        View split_bottom = findViewById(res.getIdentifier("split_bottom", "id", packageName));

        // Both divider views are hidden whenever a layout is applied, in either orientation.
        split_top.setVisibility(View.GONE);
        split_bottom.setVisibility(View.GONE);
    }

    /**
     * Changes only visibility, not sizes, and works on any dialog whose content view build has
     * set.
     */
    public void showBodyLayout() {
        LinearLayout bodyL = (LinearLayout) this.findViewById(context.getResources().getIdentifier("bodyLayout", "id", context.getPackageName()));
        bodyL.setVisibility(View.VISIBLE);
    }
}
