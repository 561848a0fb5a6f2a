package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * The game's message/input dialog. The game sets it up piece by piece (handler, message, input
 * field, buttons), then shows it; each button reports its code (positive 1, negative 2) to the
 * game's handler through DoCallBack.
 */
public class NativeDialog {
    static AlertDialog.Builder sNativeDialog;
    static View sNativeView;
    static int sHandler;

    public static native void DoCallBack(int handler, int button);

    static void initDialog() {
        if (sNativeDialog == null) {
            sNativeDialog = new AlertDialog.Builder(Cocos2dxHelper.getActivity());
        }
    }

    private static void runOnUiThread(Runnable runnable) {
        Activity activity = Cocos2dxHelper.getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    public static void setHandler(int handler) {
        runOnUiThread(new SetHandlerRunnable(handler));
    }

    public static void setMessage(String message) {
        runOnUiThread(new SetDialogMessageRunnable(message));
    }

    public static void initEditText() {
        runOnUiThread(new InitEditTextRunnable());
    }

    public static void setEditText(String text) {
        runOnUiThread(new SetEditTextRunnable(text));
    }

    public static void setPositiveButton(String text) {
        runOnUiThread(new NativeDialogPositiveTask(text));
    }

    public static void setNegativeButton(String text) {
        runOnUiThread(new NativeDialogNegativeTask(text));
    }

    /** Shows the dialog built so far; the next dialog starts from a new one. */
    public static void show() {
        runOnUiThread(new Runnable() {
            public void run() {
                initDialog();
                sNativeDialog.setCancelable(false).show();
                sNativeDialog = null;
                sNativeView = null;
            }
        });
    }
}
