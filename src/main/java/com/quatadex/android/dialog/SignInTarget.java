package com.quatadex.android.dialog;

public interface SignInTarget {
    /**
     * Shared default instance for callers that need a SignInTarget.
     */
    SignInTarget EMPTY = new EmptySignInTarget();

    void signIn(CharSequence account, CharSequence password);
}
