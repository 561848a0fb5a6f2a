/*
 * Shows a full-screen popup with a loading animation centred over an activity's content view, and
 * removes it again. show() builds its views lazily and reuses them across calls. Style "1" spins a
 * single asset image on a fixed-size backdrop. Any other style plays every file listed under the
 * assetPath folder as a looping frame animation. The popup is shown through a post to the content
 * view, and the shared visible flag lets an earlier dismiss() cancel that pending show; dismiss()
 * itself stops the view animations and closes the popup only while it is on screen.
 */
package org.cocos2dx.lib.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.seltenix.util.LogHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("deprecation")
public class LoadingDialog {
    private Activity activity;
    /**
     * For style "1" this is one image asset; for any other style it is a folder whose listed files
     * become the frames.
     */
    private String assetPath;
    /**
     * Only the exact string "1" selects the spinner; any other value, including null, selects the
     * frame animation.
     */
    private String style;
    private RelativeLayout rootLayout;
    private RelativeLayout backgroundLayout;
    private ImageView loadingImage;
    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation fadeOutAnimation;
    private Animation.AnimationListener animationListener;
    PopupWindow popupDialog;
    /**
     * Set by show and cleared by dismiss; the posted show runnable reads it, so a dismiss before
     * that runnable runs keeps the popup hidden.
     */
    boolean visible = true;
    /**
     * Built on the first frame-style show only; later shows just restart it.
     */
    private AnimationDrawable frameAnimation;

    public LoadingDialog(Activity activity, String assetPath, String style) {
        this.assetPath = assetPath;
        this.activity = activity;
        this.style = style;
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        // Created once and reconfigured on every call; the 20 ms duration makes the fades almost
        // instant.
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0F, 1F);
        }
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setDuration(20L);
        fadeInAnimation.setInterpolator(new LinearInterpolator());

        if (fadeOutAnimation == null) {
            fadeOutAnimation = new AlphaAnimation(1F, 0F);
        }
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setDuration(20L);
        fadeOutAnimation.setInterpolator(new LinearInterpolator());

        if (animationListener == null) {
            // Created once so the same listener instance is attached on each call.
            animationListener = new FadeOutListener(this);
        }
        fadeOutAnimation.setAnimationListener(animationListener);

    }


    /**
     * False before the first show and also between show() and its posted runnable actually putting
     * the popup on screen.
     */
    public boolean isShowing() {
        return popupDialog != null && popupDialog.isShowing();
    }

    /**
     * 显示动画
     */
    public void show() {
        visible = true;
        initAnimations();

        // Nothing is built or shown when the activity is absent or already finishing.
        if (activity != null && ((activity != null && !activity.isFinishing()))) {
            //全屏拉伸放框
            if (rootLayout == null) {
                //最外层的布局
                rootLayout = new RelativeLayout(activity);
            }
            //全屏拉伸放框
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            rootLayout.setLayoutParams(layoutParams);

            if (loadingImage == null) {
                LogHelper.Logger.log("测试", "loading_dialog == null");
                loadingImage = new ImageView(activity);
            }

            // The +0.5f rounds dp to the nearest pixel: at density 2.0, style "1" gives
            // 80*2+0.5=160.5, cast to 160 px, and other styles give 320 px.
            float scale = activity.getResources().getDisplayMetrics().density;
            int loadingSize = 0;
            if ("1".equals(style)) {
                loadingSize = (int) (80 * scale + 0.5f);
            } else {
                loadingSize = (int) (160 * scale + 0.5f);
            }

            RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(loadingSize, loadingSize);
            loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            loadingImage.setLayoutParams(loadingParams);

            // backgroundLayout is built only on the first show, so the layout chosen then stays
            // for the life of this object.
            if ("1".equals(style)) {
                if (backgroundLayout == null) {// 子layout,装此splash图片
                    try {
                        backgroundLayout = new RelativeLayout(activity);
                        // The 180 dp backdrop around the centred 80 dp spinner leaves 50 dp of
                        // margin on each side.
                        int backdropSize = (int) (180 * scale + 0.5f);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(backdropSize, backdropSize);
                        backgroundLayout.setLayoutParams(params);

                        Bitmap bitmap = decodeAndClose(activity.getAssets().open("img/common_icon_b02.png"));

                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        if (Build.VERSION.SDK_INT >= 16) {
                            backgroundLayout.setBackground(drawable);
                        } else {
                            backgroundLayout.setBackgroundDrawable(drawable);
                        }
                        // The rule goes on the params object already set on the backdrop, so it
                        // still centres the backdrop at layout time.
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        rootLayout.addView(backgroundLayout);// 在跟布局加子视图bgLayout(splash)
                        backgroundLayout.addView(loadingImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogHelper.Logger.log("测试", e.getMessage());
                    }
                }
            } else {
                // Other styles reuse the full-screen params, so the backdrop fills the screen with
                // the 160 dp image centred in it.
                if (backgroundLayout == null) {// 子layout,装此splash图片
                    backgroundLayout = new RelativeLayout(activity);
                    backgroundLayout.setLayoutParams(layoutParams);
                    rootLayout.addView(backgroundLayout);// 在跟布局加子视图bgLayout(splash)
                    backgroundLayout.addView(loadingImage);
                }
            }
            //参数分别为 view  width   height
            if (popupDialog == null) {
                // Created once with rootLayout as its content; later shows reuse this same window.
                popupDialog = new PopupWindow(rootLayout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            }

            // android.R.id.content is the activity's content container and serves as the anchor
            // for showAtLocation.
            final View parent = activity.getWindow().findViewById(android.R.id.content);
            if (parent != null) {
                // showAtLocation needs the content view attached to a window. Posting runs it
                // after the view's pending work, not inside this call; a dismiss in between
                // cancels it.
                parent.post(new Runnable() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void run() {
                        if (visible) {
                            popupDialog.showAtLocation(parent, Gravity.CENTER, 0, 0);
                        }
                    }
                });
            }
            // Set on every show, the flags leave the popup without focus or touch handling so it
            // never captures input meant for the activity.
            popupDialog.setFocusable(false);//弹窗不获取焦点
            popupDialog.setOutsideTouchable(false);//不可外部点
            popupDialog.setTouchable(false);//弹窗不响应触摸
            // Fades the backdrop in on each show, including repeat shows that reuse it.
            backgroundLayout.startAnimation(fadeInAnimation);

            if ("1".equals(style)) {
                try {
                    // 打开asset的内置文件的输入流
                    Bitmap bitmap = decodeAndClose(activity.getAssets().open(assetPath));
                    loadingImage.setImageBitmap(bitmap);

                    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, // 以自身做参考
                            0.5f, // 横向 圆心
                            Animation.RELATIVE_TO_SELF, // 以自身做参考
                            0.5f);// 纵向 圆心
                    // One full turn every 900 ms; RESTART with a linear interpolator turns the
                    // repeats into a steady spin.
                    rotateAnimation.setDuration(900); // 动画时间
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setRepeatCount(Animation.INFINITE);// 重复播放 无限
                    rotateAnimation.setRepeatMode(Animation.RESTART);
                    rotateAnimation.setInterpolator(new LinearInterpolator());// 匀速动画
                    loadingImage.startAnimation(rotateAnimation); // 播放动画

                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.Logger.log("测试", "loding条show异常：" + e.getMessage());
                }
            } else {
                try {
                    if (frameAnimation == null) {
                        frameAnimation = new AnimationDrawable();
                        // Frames are added in the order list returns the names, 30 ms each, so a
                        // folder of 12 files loops every 360 ms.
                        String[] picNames = activity.getAssets().list(assetPath);
                        for (int i = 0; i < picNames.length; i++) {
                            Bitmap bitmap = decodeAndClose(activity.getAssets().open(assetPath + File.separator + picNames[i]));
                            BitmapDrawable drawable = new BitmapDrawable(bitmap);
                            frameAnimation.addFrame(drawable, 30);
                        }
                        //设置循环播放
                        frameAnimation.setOneShot(false);
                        // The frames are set as the view's background, not its image, so this
                        // style's ImageView shows no bitmap of its own.
                        loadingImage.setBackgroundDrawable(frameAnimation);
                    }
                    LogHelper.Logger.log("测试", "开始播放动画");
                    frameAnimation.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.Logger.log("测试", "loding条show异常：" + e.getMessage());
                }
            }

        }
    }

    /**
     * 不显示
     */
    public void dismiss() {
        visible = false;
        LogHelper.Logger.log("测试", "开始执行 loding dismiss");
        // Only a popup already on screen is dismissed. A dismiss before the posted show has run
        // finds nothing to remove, and visible false stops that show.
        if (popupDialog != null && popupDialog.isShowing()) {
            LogHelper.Logger.log("测试", "dismiss：popupDialog != null && popupDialog.isShowing()");
            // If the activity is finishing, the popup is left as it is.
            if (activity != null && !activity.isFinishing()) {
                LogHelper.Logger.log("测试", "dismiss：context !=null && !context.isFinishing()");
                try {
                    // View animations are cleared before the popup is closed; any exception from
                    // either is only logged.
                    clearAnimations();
                    popupDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.Logger.log("测试", "loding条dismiss异常：" + e.getMessage());
                }
            }
        }
    }

    /**
     * 停止动画
     */
    public void clearAnimations() {
        // The null checks let this public method run before show has built any views.
        if (backgroundLayout != null) {
            backgroundLayout.clearAnimation();
        }
        if (loadingImage != null) {
            loadingImage.clearAnimation();
        }
    }

    /** Decodes the asset stream and closes it. */
    private static Bitmap decodeAndClose(InputStream in) throws IOException {
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            // Closing in finally releases the stream even when decoding throws; each caller passes
            // a freshly opened asset stream and does not use it again.
            in.close();
        }
    }
}
