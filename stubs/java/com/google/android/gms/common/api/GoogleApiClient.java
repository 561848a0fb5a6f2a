package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Play services client (no sign-in service is rebuilt here). connect()
 * signs in with the device's Google account, as the services do: with one it calls back
 * onConnected; with none, onConnectionFailed with SIGN_IN_REQUIRED and the account chooser as
 * the resolution. Callbacks arrive on the main thread.
 */
public class GoogleApiClient {
    private static final String ACCOUNT_TYPE = "com.google";

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context mContext;
    private final List<ConnectionCallbacks> mCallbacks;
    private final List<OnConnectionFailedListener> mFailedListeners;
    private Account mAccount;

    GoogleApiClient(Builder builder) {
        mContext = builder.mContext;
        mCallbacks = builder.mCallbacks;
        mFailedListeners = builder.mFailedListeners;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Account[] accounts = AccountManager.get(mContext).getAccountsByType(ACCOUNT_TYPE);
                if (accounts.length > 0) {
                    mAccount = accounts[0];
                    for (ConnectionCallbacks c : mCallbacks) c.onConnected(null);
                } else {
                    ConnectionResult failed = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, "sign in required",
                            AccountManager.newChooseAccountIntent(null, null, new String[] {ACCOUNT_TYPE}, null, null, null, null));
                    for (OnConnectionFailedListener l : mFailedListeners) l.onConnectionFailed(failed);
                }
            }
        });
    }

    public boolean isConnected() {
        return mAccount != null;
    }

    /** The signed-in account's name, for the stand-in of Plus.AccountApi. */
    public String getAccountName() {
        return mAccount == null ? null : mAccount.name;
    }

    public static final class Builder {
        final Context mContext;
        final List<ConnectionCallbacks> mCallbacks = new ArrayList<ConnectionCallbacks>();
        final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<OnConnectionFailedListener>();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            mFailedListeners.add(listener);
            return this;
        }

        /** Every API and scope asked for is served by the stand-ins. */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
