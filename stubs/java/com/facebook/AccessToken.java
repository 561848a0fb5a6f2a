package com.facebook;

import java.util.Set;

/**
 * Stand-in for the Facebook SDK's login token. Nobody signs in to Facebook here, so there is no
 * current token.
 */
public class AccessToken {
    private static AccessToken current;
    private Set<String> permissions;

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
