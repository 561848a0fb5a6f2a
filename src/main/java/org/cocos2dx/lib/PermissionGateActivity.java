/*
 * Launch gate that settles storage permission before handing off to the game. onCreate reads the
 * stored launch step. If storage is granted, or on any launch after the first, it tells the logger
 * the grant state and starts the game. On the first launch without the grant it shows a prompt
 * whose button is handled by PermissionRequestClickListener. A permission result, granted or
 * denied, also ends in startGame. startGame relaunches by an intent action equal to the package
 * name, moves the saved step forward and finishes this activity.
 */
package org.cocos2dx.lib;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.seltenix.util.LogHelper;

public class PermissionGateActivity extends  Activity  {

    /**
     * Built fresh on each startGame call, either empty or as a copy of the incoming intent.
     */
    Intent launchIntent = null;
    /**
     * Step read in onCreate from the preference key "time". saveLaunchCount writes the preference
     * but does not change this static field.
     */
    public static int launchCount = 0;
    /**
     * Request code that onRequestPermissionsResult matches. Results with any other code are
     * ignored.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 100100;
    /**
     * These texts are resolved by resource name in onCreate and stay empty when the resource is
     * missing.
     */
    String firstStartPrompt = "";
    String sdkPermissionPrompt = "";
    String checkButtonText = "";
    /**
     * Launch steps. startGame moves the stored value forward one step at a time and stops at
     * STEP_3.
     */
    public static final int STEP_0 = 0;
    public static final int STEP_1 = 1;
    public static final int STEP_2 = 2;
    public static final int STEP_3 = 3;
    /**
     * getInstance(this) runs before any getPreferences() call, the same order saveLaunchCount
     * keeps.
     */
    StartInfoPrefs settings = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("测试", "GameEnterActivity onCreate");
        settings = StartInfoPrefs.getInstance(this);
        // On a fresh install the key is absent, so the step is 0.
        launchCount = StartInfoPrefs.getPreferences().getInt("time", 0);
        firstStartPrompt = getStringResource("first_start_permission_prompt");
        sdkPermissionPrompt = getStringResource("sdk_permission_prompt_two");
        checkButtonText = getStringResource("permission_prompt_check_button");
        // Runtime permissions exist only from API 23. Below that the game starts at once.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            Log.e("测试", "GameEnterActivity onCreate 000000000000");
            if(hasStoragePermission()){
                try {

                    Log.e("测试", "GameEnterActivity onCreate 11111111111111111");
                    LogHelper.Logger.setStorageGranted(true);

                    Log.e("测试", "GameEnterActivity onCreate 3232323232332");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("测试", "GameEnterActivity onCreate 22222222222222");
                startGame();
            }else{
                // After at least one earlier start, a missing grant is not asked for again. For
                // example, step 0 without the grant shows the first-start dialog, while step 1
                // without the grant starts the game with storage marked unavailable.
                if(launchCount>=1){
                    try {
                        Log.e("测试", "GameEnterActivity onCreate erererere000000");
                        LogHelper.Logger.setStorageGranted(false);

                        Log.e("测试", "GameEnterActivity onCreate erererere11111");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startGame();
                }else {
                    if(!TextUtils.isEmpty(firstStartPrompt)||TextUtils.isEmpty(sdkPermissionPrompt)){

                    }
                    // First launch without the grant: the game starts only from a later path,
                    // after the dialog's button.
                    showFirstStartDialog(firstStartPrompt);
                }
            }

        } else {
            Log.d("GameEnterActivity", "编译版本小于23,直接启动游戏");
            startGame();
        }

    }

    /**
     * 读取内存权限
     */
    void requestPermission(int requestCode) {
        // Checks again so that a grant obtained in the meantime goes straight to the game without
        // a system prompt.
        if (hasStoragePermission()) {
            LogHelper.Logger.setStorageGranted(true);
            startGame();
        } else {

            // READ_EXTERNAL_STORAGE exists only from API 16, so older levels request write alone.
            if (Build.VERSION.SDK_INT < 16) {
                ActivityCompat.requestPermissions(PermissionGateActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);

            }else{
                // The answer arrives in onRequestPermissionsResult with the same requestCode.
                ActivityCompat.requestPermissions(PermissionGateActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            }
            Log.e("Platform", "+++++我可以执行这个方法我可以执行这个方法");
        }
    }
    public String getStringResource(String name) {
        // getIdentifier returns 0 for an unknown name, which becomes an empty string here instead
        // of an exception.
        int resId = getResources().getIdentifier(name, "string", getPackageName());
        return resId > 0 ? getString(resId) : "";
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION: {

                // Only the first result is judged, which is the first permission in the requested
                // array. An empty array counts as denied. Both branches start the game and differ
                // only in the flag given to the logger.
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    // 用户同意使用写数据
                    Log.e("测试", "拥有权限");
                    LogHelper.Logger.setStorageGranted(true);

                    startGame();

                } else {
                    // 用户不同意
                    Log.e("测试", "用户拒绝权限");
                    LogHelper.Logger.setStorageGranted(false);
                    startGame();

                }
                break;
            }
        }
    }

    /**
     * Relaunches into the game through an implicit intent, then moves the stored launch step
     * forward and closes this gate.
     */
    public void startGame() {
        try {
            Log.e("测试", "0000000000000000000");
            Log.e("测试", "0000000000000000000");
            // A plain launcher start or an ACTION_VIEW start gets an empty intent. Any other
            // incoming intent is copied with its extras, and its launcher category and explicit
            // component are removed, so it resolves by action alone.
            if ((this.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(this.getIntent().getAction()))
                    || Intent.ACTION_VIEW.equals(this.getIntent().getAction())) {
                Log.e("测试", "1111111111111111");
                Log.e("测试", "1111111111111111");
                launchIntent = new Intent();
            } else {
                Log.e("测试", "22222");
                Log.e("测试", "22222");
                launchIntent = new Intent(this.getIntent());
                launchIntent.removeCategory(Intent.CATEGORY_LAUNCHER);
                launchIntent.setComponent(null);
            }

            // Resolving an implicit intent by action means the target activity's filter has to
            // declare this action together with CATEGORY_DEFAULT.
            launchIntent.setAction(getPackageName());
            Log.e("测试", "getPackageName():" + getPackageName());
            Log.e("测试", "getPackageName():" + getPackageName());
            launchIntent.addCategory(Intent.CATEGORY_DEFAULT);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            startActivity(launchIntent);
            // The step is moved forward from the value read in onCreate: 0→1, 1→2, 2→3. At 3 or
            // any other value the stored step is left unchanged.
            switch (launchCount) {
                case STEP_0:
                    saveLaunchCount(this, STEP_1);
                    break;
                case STEP_1:
                    saveLaunchCount(this, STEP_2);
                    break;
                case STEP_2:
                    saveLaunchCount(this, STEP_3);
                    break;

                default:
                    break;
            }
            // Finishing after startActivity takes the gate off the back stack, so Back from the
            // game does not return here.
            PermissionGateActivity.this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首次启动弹出请求权限
     */
    private void showFirstStartDialog(String firstStartPrompt) {
        // The dialog's single button is handled by a PermissionRequestClickListener bound to this
        // activity.
        Log.e("Platform", "+++++showDialogOneshowDialogOne");
        showDialog(firstStartPrompt, new PermissionRequestClickListener(this));

    }

    /**
     * 弹出dialog，提示权限
     */
    private void showRationaleDialog(String sdkPermissionPrompt) {
        // This is true after an earlier denial without "don't ask again". In that case the
        // explanation dialog is shown first. Otherwise the request goes out directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale
                (PermissionGateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 向用户解释为什么需要这个权限
            showDialog(sdkPermissionPrompt, new PermissionRequestClickListener(this));
        } else
            requestPermission(REQUEST_STORAGE_PERMISSION);
    }

    /**
     * Modal dialog with one positive button labelled checkButtonText. Neither Back nor a touch
     * outside dismisses it, so the listener is the only way forward.
     */
    private void showDialog(String message, DialogInterface.OnClickListener buttonListener) {
        Dialog dialog = new AlertDialog.Builder(PermissionGateActivity.this)
                .setMessage(message)
                .setPositiveButton(checkButtonText, buttonListener)
                .create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The write permission alone decides whether onCreate and requestPermission skip the request.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(PermissionGateActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(PermissionGateActivity.this,
                Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Stores the step under "time". commit writes synchronously, so the value is saved before
     * startGame finishes the activity.
     */
    public static void saveLaunchCount(Context context, int step) {
        StartInfoPrefs.getInstance(context);
        SharedPreferences.Editor editor = StartInfoPrefs.getPreferences().edit();
        editor.putInt("time", step);
        editor.commit();
    }

}
