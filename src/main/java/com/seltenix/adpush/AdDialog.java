/*
 * Shows an ad dialog. Builder.build inflates the adpush_dialog layout into a new AdDialog, stores
 * it in the static instance, sets both button texts and attaches the close, cancel, show and
 * dismiss listeners. setData must follow: it loads the bitmap into the image view and routes image
 * and open-button clicks to listeners that carry the URL. When a Cocos2dx activity exists, setData
 * picks a portrait or landscape computation, which sizes the image to a share of the game window
 * and places two square buttons at fixed fractions of that image. applyLayout then writes those
 * sizes into the window and the views.
 */
package com.seltenix.adpush;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

import com.seltenix.util.LogHelper;
import com.seltenix.common.image.ImageLoader;
import com.seltenix.common.image.bitmap.ImageUtils;

public class AdDialog extends Dialog {
    /**
     * Used to resolve views, layouts and styles by name in the app's own package.
     */
    private Context context;
    /**
     * Set by Builder.build to the most recently built dialog; its close button dismisses it.
     */
    static AdDialog instance;

    /**
     * id is a theme resource id handed to Dialog; build resolves it by name from the dialog_style
     * style.
     */
    public AdDialog(Context context, int id) {
        super(context, id);
        this.context = context;
    }

    /**
     * Must run after build, because every view here is found by name in the content view that
     * build sets; before that, findViewById returns null. The same url goes to both the image
     * listener and the open-button listener.
     */
    public void setData(Bitmap bitmap, final String url) {
        Resources resource = context.getResources();
        String packageName = context.getPackageName();

        ImageView mImageView = (ImageView) findViewById(resource.getIdentifier("imageview", "id", packageName));
        float scale = context.getResources().getDisplayMetrics().density;
        // The layout below uses the dimensions of the bitmap returned for the display density, not
        // those of the bitmap passed in.
        Bitmap scalebitmap = ImageUtils.scale(bitmap, scale);
        ImageLoader.getInstance().display(mImageView, scalebitmap);
        mImageView.setOnClickListener(new ImageUrlClickListener(this, url));

        findViewById(resource.getIdentifier("openBtn", "id", packageName))
                .setOnClickListener(new ButtonUrlClickListener(this, url));

        // Without a Cocos2dx activity no layout is computed, so the views keep the sizes from the
        // adpush_dialog layout.
        if (Cocos2dxHelper.getActivity() != null) {
            int height = Cocos2dxActivity.getWindowsHeight();
            int width = Cocos2dxActivity.getWindowsWidth();
            int imageheight = scalebitmap.getHeight();
            int imagewidth = scalebitmap.getWidth();
            // Registers with ScreenListener a callback that holds this dialog and the same window
            // and image sizes.
            ScreenListener.getInstance(context).setListener(new RelayoutOnUnlockCallback(this, width,  height, imagewidth,  imageheight));

            //自定义方向时按当前方向选择布局，否则按屏幕方向选择布局
            boolean portrait = AdPushManager.getInstance().isPortrait();
            // With a custom orientation, a non-custom state picks computePortraitLayout. Otherwise, a
            // portrait screen (isPortrait) picks computePortraitLayout.
            if (Cocos2dxActivity.isNeedCustomOrition ? !Cocos2dxActivity.customOrition : portrait) {
                computePortraitLayout(width, height, imagewidth, imageheight);
            } else {
                computeLandscapeLayout(width, height, imagewidth, imageheight);
            }
        }
    }

    /**
     * Fits the image to 80% of the limiting window side, keeping its aspect ratio, then derives
     * the buttons as fractions of the displayed image. Example: a 1080x1920 window and a 640x960
     * image give an imageRate of 1.5, below the windowRate of 1.78, so width limits: 864 wide and
     * 864*960/640 = 1296 high. That gives an offset of 864*4/640 = 5, a button of 186 and a posY
     * of 1296*816/960 = 1101. Integer division truncates each value.
     */
    final void computePortraitLayout(int width, int height, int imageWidth, int imageHeight) {
        float imageRate = (float) imageHeight / (float) imageWidth;
        float windowRate = (float) height / (float) width;
        int iImageHeight = 0;
        int iImageWidth = 0;
        int iButtonOffsetX = 0;
        int iButtonPosY = 0;
        int iButtonWidth = 0;

        if (imageRate > windowRate) {
            iImageHeight = (int) (height * 0.8);
            iImageWidth = iImageHeight * imageWidth / imageHeight;
        } else {
            iImageWidth = (int) (width * 0.8);
            iImageHeight = iImageWidth * imageHeight / imageWidth;
        }
        iButtonOffsetX = iImageWidth * 4 / 640;
        iButtonWidth = iImageWidth * 138 / 640;
        iButtonPosY = iImageHeight * 816 / 960;
        applyLayout(iImageWidth, iImageHeight, iButtonOffsetX, iButtonWidth, iButtonPosY);
    }

    /**
     * Images taller than wide always take 80% of the window height and use the 3/395, 86/395 and
     * 503/592 fractions. Other images, square ones included, take 70% of the height when they are
     * relatively taller than the window and 80% otherwise. In every case the width follows the
     * aspect ratio.
     */
    final void computeLandscapeLayout(int width, int height, int imageWidth, int imageHeight) {
        float imageRate = (float) imageHeight / (float) imageWidth;
        float windowRate = (float) height / (float) width;
        int iImageHeight = 0;
        int iImageWidth = 0;
        int iButtonOffsetX = 0;
        int iButtonPosY = 0;
        int iButtonWidth = 0;

        if (imageHeight > imageWidth) {//竖图
            iImageHeight = (int) (height * 0.8);
            iImageWidth = iImageHeight * imageWidth / imageHeight;
            iButtonOffsetX = iImageWidth * 3 / 395;
            iButtonWidth = iImageWidth * 86 / 395;
            iButtonPosY = iImageHeight * 503 / 592;
        } else {
            if (imageRate > windowRate) {
                iImageHeight = (int) (height * 0.7);
                iImageWidth = iImageHeight * imageWidth / imageHeight;
            } else {
                iImageHeight = (int) (height * 0.8);
                iImageWidth = iImageHeight * imageWidth / imageHeight;
            }
            // Example: a 1920x1080 window and a 960x640 image give an imageRate of 0.67, which
            // exceeds the windowRate of 0.56. So the height is 756 and the width 1134, giving an
            // offset of 23, a button of 163 and a posY of 756*481/640 = 568.
            iButtonOffsetX = iImageWidth * 20 / 960;
            iButtonWidth = iImageWidth * 138 / 960;
            iButtonPosY = iImageHeight * 481 / 640;
        }

        applyLayout(iImageWidth, iImageHeight, iButtonOffsetX, iButtonWidth, iButtonPosY);
    }


    /**
     * The dialog window gets the image size capped at the game window, and the image view gets the
     * exact image size. Both buttons become iButtonWidth squares with equal bottom margins and
     * mirrored side margins.
     */
    private void applyLayout(int iImageWidth, int iImageHeight, int iButtonOffsetX, int iButtonWidth, int iButtonPosY) {
        int height = 0;
        int width = 0;
        Resources resource = context.getResources();
        String packageName = context.getPackageName();
        Window dialogWindow = getWindow();
        // If no Cocos2dx activity exists, height and width stay 0, and the Math.min calls below
        // then set the window size to 0.
        if (Cocos2dxHelper.getActivity() != null) {
            height = Cocos2dxActivity.getWindowsHeight();
            width = Cocos2dxActivity.getWindowsWidth();
        }


        LogHelper.Logger.debug("测试", iImageWidth + ":iImageWidth");
        LogHelper.Logger.debug("测试", iImageHeight + ":iImageHeight");

        LogHelper.Logger.debug("测试", iButtonOffsetX + ":iButtonOffsetX");
        LogHelper.Logger.debug("测试", iButtonWidth + ":iButtonWidth");
        LogHelper.Logger.debug("测试", iButtonPosY + ":iButtonPosY");
        LogHelper.Logger.debug("测试", height + ":windowsHeight");
        LogHelper.Logger.debug("测试", width + ":windowsWidth");

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = Math.min(iImageHeight, height);
        lp.width = Math.min(iImageWidth, width);
        dialogWindow.setAttributes(lp);

        ImageView mImageView = (ImageView) findViewById(resource.getIdentifier("imageview", "id", packageName));
        RelativeLayout.LayoutParams lpImage = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        lpImage.height = iImageHeight;
        lpImage.width = iImageWidth;
        mImageView.setLayoutParams(lpImage);

        // The bottom margin puts the button's top edge iButtonPosY below the image top. With the
        // portrait example, 1296 - 1101 - 186 = 9. It is clamped to 0 when the button would reach
        // past the image bottom.
        int marginBottom = iImageHeight - iButtonPosY - iButtonWidth;
        if (marginBottom < 0)
            marginBottom = 0;
        if (iButtonOffsetX < 0)
            iButtonOffsetX = 0;
        Button open = (Button) findViewById(resource.getIdentifier("openBtn", "id", packageName));
        RelativeLayout.LayoutParams openButton = (RelativeLayout.LayoutParams) open.getLayoutParams();
        openButton.width = iButtonWidth;
        openButton.height = iButtonWidth;
        // The open button is offset from the left by iButtonOffsetX; the close button below uses
        // the same value as its right margin.
        openButton.leftMargin = iButtonOffsetX;
        openButton.bottomMargin = marginBottom;
        open.setLayoutParams(openButton);

        Button close = (Button) findViewById(resource.getIdentifier("closeBtn", "id", packageName));
        RelativeLayout.LayoutParams closeButton = (RelativeLayout.LayoutParams) close.getLayoutParams();
        closeButton.width = iButtonWidth;
        closeButton.height = iButtonWidth;
        closeButton.rightMargin = iButtonOffsetX;
        closeButton.bottomMargin = marginBottom;
        close.setLayoutParams(closeButton);
    }

    /**
     * Collects dialog texts either as character sequences or from resource ids; each setter
     * returns the builder so calls can be chained.
     */
    public static class Builder {
        private Context context;
        private CharSequence message;
        private CharSequence title;
        private CharSequence negativeText;
        private CharSequence positiveText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int id) {
            this.title = context.getText(id);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int id) {
            this.message = context.getText(id);
            return this;
        }

        /**
         * Resolved at once through context.getText, so the resource must exist when this is
         * called, not only at build time.
         */
        public Builder setNegativeText(int negativeTextRes) {
            this.negativeText = context.getText(negativeTextRes);
            return this;
        }

        public Builder setPositiveText(int positiveTextRes) {
            this.positiveText = context.getText(positiveTextRes);
            return this;
        }

        /**
         * Replaces the static instance. Only the close button is wired here (both buttons get
         * their texts); the image and open button are wired in setData.
         */
        public AdDialog build() {
            Resources resource = context.getResources();
            String packageName = context.getPackageName();
            // getIdentifier returns 0 when dialog_style is missing, and Dialog then falls back to
            // its default dialog theme.
            int themeId = resource.getIdentifier("dialog_style", "style", packageName);
            instance = new AdDialog(context, themeId);
            instance.setContentView(resource.getIdentifier("adpush_dialog", "layout", packageName));
            // Touching outside does not close the dialog, but the back key can still cancel it,
            // which reaches CancelListener.
            instance.setCanceledOnTouchOutside(false);
            instance.setOnCancelListener(new CancelListener(this));
            Button close = (Button) instance.findViewById(resource.getIdentifier("closeBtn", "id", packageName));
            close.setText(negativeText);
            close.setOnClickListener(new DismissClickListener(this));
            ((Button) instance.findViewById(resource.getIdentifier("openBtn", "id", packageName))).setText(positiveText);
            instance.setOnShowListener(new ShowListener(this));
            instance.setOnDismissListener(new DismissListener(this));
            return instance;
        }

        /**
         * Each call builds a fresh dialog that replaces instance. setData is not called here, so
         * the image and URL must be set separately.
         */
        public AdDialog show() {
            AdDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
