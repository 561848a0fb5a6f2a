/*
 * Signs a tester in. submit reports IN_PROGRESS, posts the account and password to the login path
 * on a new thread, and hands the reply to onReply on the main thread; after a failed request it
 * hands over null. onReply reports FAILED unless the status is OK. Otherwise it saves the returned
 * token, reports SIGNED_IN and an OK button, and opens the cycle picker when the reply lists any
 * test cycles.
 */
package com.quatadex.android.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quatadex.android.SdkConfig;
import com.quatadex.android.api.ApiClient;
import com.quatadex.android.api.JsonPayload;
import com.quatadex.android.data.confirm.ConfirmResult;
import com.quatadex.android.dialog.AppListDialog;
import com.quatadex.android.log.Logger;
import com.quatadex.android.remote.auth.state.AuthState;
import com.quatadex.android.sdk.Constants;
import com.quatadex.android.support.ApiConstants.AccountKeys;
import com.quatadex.android.support.ApiConstants.ParamKeys;
import com.quatadex.android.support.ApiConstants.Status.ResultCode;
import com.quatadex.android.util.JsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Signs a tester in: posts the account and password to LOGIN_PATH off the main thread, stores the
 * session token the server returns, and reports back on the main thread. When the server lists
 * test cycles for the tester, the picker follows.
 */
public class SessionPresenter {
    private static final String TAG = SessionPresenter.class.getSimpleName();

    private final Context context;
    private final SdkConfig sdkConfig;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Must be set before submit, which calls it at once.
     */
    private Listener listener;

    public SessionPresenter(Context context, SdkConfig sdkConfig) {
        this.context = context;
        this.sdkConfig = sdkConfig;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void submit(final String account, final String password) {
        listener.onAuthStateChanged(context, AuthState.IN_PROGRESS);
        // The JSON is built only when toJson is called, from the captured account and password.
        final JsonPayload payload = new JsonPayload() {
            @Override
            public String toJson(Context context) {
                JSONObject json = new JSONObject();
                JsonBuilder.put(json, AccountKeys.EMAIL, account);
                JsonBuilder.put(json, AccountKeys.PASSWORD, password);
                return json.toString();
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = null;
                try {
                    reply = new ApiClient(sdkConfig.getServerUrl()).post(context, Constants.LOGIN_PATH,
                            payload, SdkConfig.Platform.applicationKey);
                } catch (ApiClient.ApiException e) {
                    Logger.error(TAG, "login failed: " + e.getMessage());
                }
                // A failed request leaves reply null, and that null is still posted so the
                // listener hears of the failure.
                final JSONObject result = reply;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onReply(result);
                    }
                });
            }
        }).start();
    }

    void onReply(JSONObject reply) {
        // With no reply, null is passed in place of the status text. Any status but OK ends in
        // FAILED with nothing saved.
        ResultCode status = ResultCode.fromName(reply == null ? null : reply.optString(ParamKeys.STATUS));
        if (status != ResultCode.OK) {
            Logger.warn(TAG, "login refused: " + status);
            listener.onAuthStateChanged(context, AuthState.FAILED);
            return;
        }
        SessionSettings settings = sdkConfig.getSession().getSettings();
        // The token is stored before SIGNED_IN is reported, so listeners reacting to that state
        // read the new token.
        settings.setToken(reply.optString(ParamKeys.SESSION_KEY));
        sdkConfig.getSession().getSettingsStore().save(settings);
        listener.onAuthStateChanged(context, AuthState.SIGNED_IN);
        listener.onButtonClick(context, ConfirmResult.ConfirmButton.OK);

        List<TestCycle> cycles = new ArrayList<>();
        JSONArray jsonCycles = reply.optJSONArray(AccountKeys.UT_TEST_CYCLES);
        // The null check in the condition turns a missing array into a loop with no passes. E.g.
        // two listed cycles give two TestCycle entries and the picker opens; with none listed the
        // list stays empty and no picker shows.
        for (int i = 0; jsonCycles != null && i < jsonCycles.length(); i++) {
            JSONObject cycle = jsonCycles.optJSONObject(i);
            cycles.add(new TestCycle(cycle.optInt("id"), cycle.optString("name")));
        }
        if (!cycles.isEmpty()) {
            new AppListDialog(context, cycles).showNow();
        }
    }

    public interface Listener {
        void onButtonClick(Context context, ConfirmResult.ConfirmButton button);

        /**
         * A default no-op, so a listener may implement only onButtonClick.
         */
        default void onAuthStateChanged(Context context, AuthState authState) {
        }
    }
}
