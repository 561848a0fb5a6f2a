package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng share's API. A share or an authorisation opens the platform's screen for a
 * result (the platform app here is whatever answers the intent); the app forwards that result to
 * onActivityResult, which calls back the waiting listener: RESULT_OK is success, RESULT_CANCELED a
 * cancel, any other code an error.
 */
public class UMShareAPI {
    public static final String ACTION_SHARE = "com.umeng.socialize.SHARE";
    public static final String ACTION_AUTH = "com.umeng.socialize.AUTH";
    public static final String EXTRA_PLATFORM = "platform";
    static final int REQUEST_SHARE = 0x5a1;
    static final int REQUEST_AUTH = 0x5a2;
    /**
     * Umeng's UMAuthListener defines this value as ACTION_AUTHORIZE; the stub's interface lacks
     * the constant.
     */
    private static final int ACTION_AUTHORIZE = 0;
    private static UMShareAPI sInstance;

    private ShareAction pendingShare;
    private SHARE_MEDIA authPlatform;
    private UMAuthListener authListener;

    /**
     * The context is ignored; Umeng's get uses it to set up the SDK.
     */
    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    void share(Activity activity, ShareAction action, Intent intent) {
        pendingShare = action;
        activity.startActivityForResult(intent, REQUEST_SHARE);
    }

    /**
     * Umeng hands off to the platform's SDK; this only starts an activity for ACTION_AUTH.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authPlatform = platform;
        authListener = listener;
        activity.startActivityForResult(new Intent(ACTION_AUTH).putExtra(EXTRA_PLATFORM, platform.name()), REQUEST_AUTH);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SHARE && pendingShare != null) {
            ShareAction action = pendingShare;
            pendingShare = null;
            action.finish(resultCode);
        } else if (requestCode == REQUEST_AUTH && authListener != null) {
            UMAuthListener listener = authListener;
            authListener = null;
            if (resultCode == Activity.RESULT_OK) {
                Map<String, String> values = new HashMap<String, String>();
                Bundle extras = data == null ? null : data.getExtras();
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        values.put(key, String.valueOf(extras.get(key)));
                    }
                }
                listener.onComplete(authPlatform, ACTION_AUTHORIZE, values);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                listener.onCancel(authPlatform, ACTION_AUTHORIZE);
            } else {
                listener.onError(authPlatform, ACTION_AUTHORIZE, new Throwable("authorisation failed, result " + resultCode));
            }
        }
    }
}
