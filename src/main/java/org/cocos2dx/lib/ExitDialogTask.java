/*
 * Builds and shows the confirm-exit dialog over the game activity, as a Runnable. The message and
 * both button labels are looked up by resource name in the app's package. The icon and title are
 * the application's own. The negative button goes to CancelExitListener and the positive button to
 * ConfirmExitListener.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.seltenix.util.LogHelper;

final class ExitDialogTask implements Runnable {

    public void run() {
        // The shared context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        PackageManager pm = activity.getPackageManager();
        Resources resource = activity.getResources();
        String packName = activity.getPackageName();
        // getIdentifier resolves names at run time, so these strings come from the host app's
        // resources, not from ids compiled into this class.
        int title = resource.getIdentifier("custom_dialog_title", "string", packName);
        int bt2 = resource.getIdentifier("custom_dialog_button2", "string", packName);
        int bt1 = resource.getIdentifier("custom_dialog_button1", "string", packName);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // setCancelable(false) blocks the Back key, so one of the two buttons is the only way to
        // close the dialog.
        builder.setIcon(pm.getApplicationIcon(activity.getApplicationInfo()))
                .setTitle(pm.getApplicationLabel(activity.getApplicationInfo()))
                .setMessage(title)
                .setCancelable(false)
                .setNegativeButton(bt2, new CancelExitListener(this))
                .setPositiveButton(bt1, new ConfirmExitListener(this));

        WindowManager wm = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int witdh = outMetrics.widthPixels;
        AlertDialog dialog = builder.create();
        WindowManager.LayoutParams windowLayoutParams = dialog.getWindow().getAttributes();
        // The dialog is five sixths of the screen width: 1080 px gives 5400 / 6 = 900 px.
        // Multiplying before the integer division keeps more precision.
        windowLayoutParams.width = witdh * 5 / 6;
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The layout is applied after create() but before show(), so the first frame already has
        // this width.
        dialog.getWindow().setAttributes(windowLayoutParams);
        // Nothing is shown on a finishing activity, and exitListener.showDialog is called only
        // after the dialog has really been shown.
        if(!activity.isFinishing()){
            LogHelper.Logger.info("ApplicationInfo", "Activity is Finishing :"+activity.isFinishing());
            dialog.show();
            if(ApplicationInfo.exitListener != null){
                ApplicationInfo.exitListener.showDialog();
            }
        }else{
            LogHelper.Logger.info("ApplicationInfo", "Activity is Finishing :"+activity.isFinishing());
        }
    }

    ExitDialogTask() {
    }
}
