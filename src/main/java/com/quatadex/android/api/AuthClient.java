package com.quatadex.android.api;

import android.content.Context;

import com.quatadex.android.SdkConfig;
import com.quatadex.android.api.login.EmailPayload;
import com.quatadex.android.api.login.LoginResult;

/**
 * Asks the server to send a tester a new password: the e-mail goes to the config's
 * "regenerate-passcode-url", authorised by the application key.
 */
public class AuthClient {

    public LoginResult resetPassword(Context context, String token, String email) throws ApiClient.ApiException {
        String url = SdkConfig.instance.getAppConfig().getEndpoints().regeneratePasscodeUrl;
        return LoginResult.parse(new ApiClient(url).post(context, "", new EmailPayload(email), token));
    }
}
