package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for the Google+ account API: the name of the account the client signed in with. */
public final class Account {
    public String getAccountName(GoogleApiClient client) {
        return client.getAccountName();
    }
}
