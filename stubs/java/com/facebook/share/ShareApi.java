package com.facebook.share;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

/**
 * Stand-in for the Facebook SDK's direct share, which posts with the signed-in user's token. With
 * no token it fails, as the SDK does.
 */
public class ShareApi {
    public static void share(ShareContent content, FacebookCallback<Sharer.Result> callback) {
        if (AccessToken.getCurrentAccessToken() == null) {
            callback.onError(new FacebookException("no access token"));
        } else {
            callback.onSuccess(new Sharer.Result(null));
        }
    }
}
