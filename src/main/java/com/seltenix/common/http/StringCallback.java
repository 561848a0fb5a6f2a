package com.seltenix.common.http;

/**
 * Answer of a get or post: the body as text, or the error (HTTP status or 0, and its message).
 */
public abstract class StringCallback {
    public abstract void onSuccess(String result);

    public abstract void onFailure(Throwable throwable, int errorNo, String strMsg);
}
