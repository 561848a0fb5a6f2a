package com.quatadex.android.dialog;

/**
 * Null object for SignInTarget: every account and password is ignored.
 */
final class EmptySignInTarget implements SignInTarget {
    @Override
    public void signIn(final CharSequence account, final CharSequence password) {
        // No-op
    }
}
