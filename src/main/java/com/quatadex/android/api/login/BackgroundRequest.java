package com.quatadex.android.api.login;

import android.content.Context;
import android.os.Handler;

import com.quatadex.android.api.ApiClient;
import com.quatadex.android.api.AuthClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one password-reset call on its own single-thread executor and posts the result through the handler,
 * so the listener runs on the handler's thread.
 */
public class BackgroundRequest implements Runnable {

    private Context context;
    AuthClient client;
    String email;
    String token;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    ResultListener listener;
    Handler handler;

    public BackgroundRequest(Context context) {
        this.context = context;
        this.client = new AuthClient();
        this.handler = new Handler();
    }

    @Override
    public void run() {
        try {
            LoginResult result = client.resetPassword(context, token, email);
            deliver(result);
        } catch (ApiClient.ApiException e) {
            // The listener hears of the failure as a refused e-mail, the one error its result carries.
            deliver(new LoginResult(e.getMessage(), true));
        }
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    void deliver(LoginResult result) {
        handler.post(new DeliverResult(listener, result));
    }

    public interface ResultListener {
        void onResult(LoginResult result);
    }

    /**
     * Stores the arguments in the fields that run() reads, then queues this object on the
     * executor.
     */
    public void execute(String email, String token) {
        this.email = email;
        this.token = token;
        executor.execute(this);
    }

    /**
     * Carries the listener and result across to the handler's thread; both are fixed when the
     * result is posted.
     */
    static class DeliverResult implements Runnable {

        ResultListener listener;
        LoginResult result;

        public DeliverResult(ResultListener listener, LoginResult result) {
            this.listener = listener;
            this.result = result;
        }

        @Override
        public void run() {
            listener.onResult(result);
        }
    }
}
