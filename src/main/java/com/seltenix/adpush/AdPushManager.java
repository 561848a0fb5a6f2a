/*
 * Decides when a push-ad dialog or an exit dialog may appear over the game's Cocos2dx activity,
 * and builds them. A single instance shares static dialog references and a last-show time. Ads are
 * refused when a verified ad-free purchase exists, when an optional AdAllowCheck says no, while
 * paused, or inside the show interval. Ad content comes from AdpushLoader, which is asked to load
 * again after each successful show and after exit-dialog ad use. The pause flag is set by
 * suspendAds or hideDialogs and cleared only by onResume.
 */
package com.seltenix.adpush;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.seltenix.core.util.ScreenChecker;
import com.seltenix.util.LogHelper.Logger;
import com.seltenix.common.util.StringUtils;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AdPushManager {
    private static ExitAppDialog exitAppDialog = null;
    static AdDialog adPushDialog = null;
    private static long lastShowTime = 0;
    /**
     * Defaults to 120 seconds in milliseconds. Each non-first tryShowAd replaces it with the
     * "adpush_interval_time" setting, and keeps the previous value if parsing fails.
     */
    private static long intervalTime = 120 * 1000;
    /**
     * While true, this blocks tryShowAd and stops resumeGame from resuming the activity.
     */
    private boolean paused = false;
    private boolean firstShow = true;// 是否是第一次展示，第一次展示不受间隔影响

    /**
     * The holder class creates the instance lazily, on its first use through getInstance.
     */
    private static class InstanceHolder {
        private static final AdPushManager INSTANCE = new AdPushManager();
    }

    public static AdPushManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private boolean portrait = false;

    /**
     * Re-reads the orientation from the current activity and overwrites the cached field on each
     * call.
     */
    public boolean isPortrait() {
        portrait = ScreenChecker.isPortrait((Cocos2dxActivity) Cocos2dxHelper.getActivity());
        return this.portrait;

    }

    private AdPushManager() {
        portrait = ScreenChecker.isPortrait((Cocos2dxActivity) Cocos2dxHelper.getActivity());
    }

    /**
     * When a verified purchase exists, nothing is loaded at all.
     */
    public void onAppStart(Context context) {

        if (checkBoughtCloseAd()) {
            Logger.d("AdpushAgent--bBuyCloseAd", "购买了去广告");
            return;
        }


        AdpushLoader.getInstance().load();
    }

    /**
     * 关闭并销毁所有对话框
     */
    public void dismissAll() {
        // References are set to null as well as dismissed, so later isShowing checks treat the
        // dialogs as absent. hideDialogsAndPause dismisses but keeps them.
        if (exitAppDialog != null) {
            exitAppDialog.dismiss();
            exitAppDialog = null;
            Logger.i("AdpushAgent", "---------- exitappDialog = null");
        }
        if (adPushDialog != null) {
            adPushDialog.dismiss();
            adPushDialog = null;
            Logger.i("AdpushAgent", "---------- adpushDialog = null");
        }
    }

    public void pauseGame() {
        Logger.i("AdpushAgent", "---------- pauseGameByDialog");

        ((Cocos2dxActivity) Cocos2dxHelper.getActivity()).onRealPause();
    }

    public void resumeGame() {
        Logger.i("AdpushAgent", "---------- resumeGameByDialog");
        if (paused == false) {
            ((Cocos2dxActivity) Cocos2dxHelper.getActivity()).onRealResume();
        }
    }

    /**
     * 判断 Dialog 是否正在显示
     */
    public boolean isDialogShowing() {
        if ((exitAppDialog != null && true == exitAppDialog.isShowing()) ||
                ((adPushDialog != null && true == adPushDialog.isShowing()))) {
            return true;
        }
        return false;
    }

    private AdAllowCheck closeCheck = null;

    public interface AdAllowCheck {
        boolean isReady();
    }

    public boolean isAdAllowed() {
        if (checkBoughtCloseAd()) return false;

        // With no check registered, ads are allowed.
        return closeCheck == null ? true : closeCheck.isReady();
    }

    public void setCloseCheck(AdAllowCheck check) {
        this.closeCheck = check;
    }


    /**
     * The stored purchase flag counts only if a stored checksum matches one recomputed for this
     * device. A missing checksum defaults to an empty string and fails the match.
     */
    public boolean checkBoughtCloseAd() {
        boolean boughtCloseAd = false;
        boughtCloseAd = Cocos2dxHelper.getBoolForKey("HasBuyCloseAd", false);
        if (boughtCloseAd) {
            String md5stored = Cocos2dxHelper.getStringForKey("HasBuyCloseAdChecknum", "");

            // The checksum text is a fixed prefix, the flag value, a fixed suffix and the device's
            // OpenUDID, hashed with md5.
            String testmd5 = "Checknumkunjing" + boughtCloseAd + "zhutou";
            testmd5 += ApplicationInfo.getOpenUDID();
            testmd5 = ApplicationInfo.md5(testmd5);
            if (!testmd5.equals(md5stored)) {
                boughtCloseAd = false;
            }

        }
        Logger.d("AdpushAgent--bBuyCloseAd", boughtCloseAd + "");
        return boughtCloseAd;

    }

    /**
     * 尝试显示广告
     */
    public boolean tryShowAd() {

        long currentTime = System.currentTimeMillis();
        // The first show ignores the interval. For example, with lastShowTime 1,000,000 and now
        // 1,090,000, the period is 90,000, which is below 120,000, so the method returns false.
        if (!firstShow) {
            long period = currentTime - lastShowTime;
            try {
                intervalTime = Long.valueOf(ApplicationInfo.getInfoByKey("adpush_interval_time"));
            } catch (Exception e) { // 有可能抛出NumberFormatException
                e.printStackTrace();
            }

            Logger.d("AdpushAgent", "中断时间:" + intervalTime);
            if (period < intervalTime) {
                Logger.w("AdpushAgent", "处于间隔期为false，返回");
                return false;// 处于间隔时间中不显示
            }
        } else {
            Logger.d("AdpushAgent", "这是第一次显示");
        }
        Logger.d("AdpushAgent", "显示 adpush");
        if (!isAdAllowed()) {
            Logger.w("AdpushAgent", "isAllwoAd为false，返回");
            return false;
        }
        // A dialog that is already visible blocks a new one, so at most one of these dialogs shows
        // at a time.
        if (paused == true) {
            return false;
        } else if ((exitAppDialog != null && true == exitAppDialog.isShowing()) ||
                (adPushDialog != null && true == adPushDialog.isShowing())) {
            return false;
        }

        AdInfo adpushData = AdpushLoader.getInstance().getAdpushData();
        if (adpushData == null)
            return false;

        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
        if (activity == null)
            return false;
        // The time and first-show flag are recorded only after every check passes, so a refused
        // attempt does not restart the interval.
        lastShowTime = currentTime;
        firstShow = false;

        AdDialog.Builder builder = new AdDialog.Builder(activity);
        Resources res = activity.getResources();
        String packageName = activity.getPackageName();
        // Button texts are resolved by resource name at run time from the activity's package.
        int id = res.getIdentifier("adpush_dialog_button1", "string", packageName);
        builder.setPositiveText(id);
        id = res.getIdentifier("adpush_dialog_button2", "string", packageName);
        builder.setNegativeText(id);

        AdShowTask showTask = new AdShowTask(this, builder, adpushData, activity);
        // AdShowTask shows the dialog later on the UI thread, so true means the show was
        // scheduled, not that the dialog is already visible.
        activity.runOnUiThread(showTask);

        // Starts loading the next ad right after this one is handed off.
        AdpushLoader.getInstance().load();

        return true;
    }

    /**
     * 显示退出对话框
     */

    public void showExitDialog() {
        if ((adPushDialog != null && true == adPushDialog.isShowing()) ||
                (exitAppDialog != null && true == exitAppDialog.isShowing())) {
            return;
        }
        final Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
        if (activity == null)
            return;

        ExitAppDialog.Builder builder = new ExitAppDialog.Builder(activity);
        Resources res = activity.getResources();
        String packageName = activity.getPackageName();
        int id;

        id = res.getIdentifier("exitapp_dialog_title", "string", packageName);
        builder.setMessage(id);
        id = res.getIdentifier("exitapp_dialog_button1", "string", packageName);
        builder.setPositiveText(id);
        id = res.getIdentifier("exitapp_dialog_button2", "string", packageName);
        builder.setNegativeText(id);

        // The dialog is built before the ad checks, so the exit dialog still appears when no ad is
        // allowed or available.
        exitAppDialog = builder.build();

        if (isAdAllowed()) {
            Bitmap bitmap = null;
            String campaignUrl = null;
            AdInfo adpushData = AdpushLoader.getInstance().getAdpushData();
            if (adpushData != null) {
                boolean bPortrait = getInstance().isPortrait();
                // A custom orientation setting overrides the measured one: customOrition true
                // means landscape, false means portrait.
                if (Cocos2dxActivity.isNeedCustomOrition) {
                    if (Cocos2dxActivity.customOrition) {
                        bPortrait = false;
                    } else {
                        bPortrait = true;
                    }
                }

                Logger.d("测试", "当前 方向 bPortrait：" + bPortrait);


                // The landscape image is tried only in landscape with a non-empty ad id.
                // Otherwise, or if it is missing, the portrait image is tried and then the
                // landscape one as a fallback.
                if (false == bPortrait && !StringUtils.isEmpty(adpushData.getAdId())) {
                    Logger.d("测试", "getExitDialog 1111111111111");
                    bitmap = adpushData.getHorizontalBitmap();
                }
                if (bitmap == null) {
                    Logger.d("测试", "getExitDialog 22222222222222");
                    bitmap = adpushData.getBitmap();
                    if (bitmap == null)
                        bitmap = adpushData.getHorizontalBitmap();
                }
                campaignUrl = adpushData.getUrl();
                Logger.d("测试", "url" + campaignUrl);
                // The ad body is added only when both an image and a link exist.
                if (bitmap != null && campaignUrl != null) {
                    Logger.d("测试", "getExitDialog 3333333333333");
                    exitAppDialog.showWithImage(bitmap, campaignUrl);
                    exitAppDialog.showBodyLayout();
                }
            }
            AdpushLoader.getInstance().load();
        }

        // Showing is skipped for a finishing activity, and any exception from show is printed and
        // swallowed.
        if (exitAppDialog != null && !activity.isFinishing()) {
            try {
                exitAppDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void suspendAds() {
        hideDialogsAndPause();
    }

    /**
     * 隐藏所有的对话框
     */
    public void hideDialogs() {
        hideDialogsAndPause();
    }

    /**
     * 标记为暂停，并关闭正在显示的对话框
     */
    private void hideDialogsAndPause() {
        // The flag is set before dismissing, and the dialog references are kept for later
        // dismissAll or isShowing checks.
        paused = true;
        if (adPushDialog != null && adPushDialog.isShowing() == true) {
            adPushDialog.dismiss();
        }
        if (exitAppDialog != null && exitAppDialog.isShowing() == true) {
            exitAppDialog.dismiss();
        }
    }

    /**
     * 清除暂停标记
     */
    public void onResume() {

        Logger.i("AdpushAgent", "---------- onResume");
        // This is the only place the pause flag is cleared.
        paused = false;
    }
}
