package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/**
 * Stand-in for Google Play services' connection result: an error code, its message, and the
 * screen (an intent) that can resolve it, such as the sign-in screen.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;

    private final int mErrorCode;
    private final String mErrorMessage;
    private final Intent mResolution;

    public ConnectionResult(int errorCode, String errorMessage, Intent resolution) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
        mResolution = resolution;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public boolean hasResolution() {
        return mResolution != null;
    }

    /** Opens the resolution screen; its result comes back to the activity with requestCode. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (mResolution == null) throw new IntentSender.SendIntentException("no resolution");
        activity.startActivityForResult(mResolution, requestCode);
    }
}
