package com.quatadex.android.remote.auth.state;

/**
 * Where a sign-in stands: sent and waiting, refused (with the server's status), or signed in.
 */
public enum AuthState {
    IN_PROGRESS,
    FAILED,
    SIGNED_IN
}
