/*
 * Keeps one username and password in a private-mode preferences file, shared through a lazily
 * created singleton. Reads return an empty string when nothing is stored, saving needs a username,
 * and clearing removes both entries.
 */
package com.quatadex.android.auth;

import android.content.Context;
import android.content.SharedPreferences;

public class AuthStorage {

    final static String PREFS_NAME = "auth_storage";
    final static String USERNAME_KEY = "username";
    final static String PASSWORD_KEY = "password";
    private final SharedPreferences preferences;

    private static AuthStorage instance;

    private AuthStorage(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, 0);
    }

    /**
     * The first caller's context creates the instance, and every later call returns that same
     * instance whatever context it passes.
     */
    public static AuthStorage getInstance(Context context) {
        if(instance == null) {
            instance = new AuthStorage(context);
        }
        return instance;
    }

    public String getPassword() {
        return preferences.getString(PASSWORD_KEY, "");
    }

    public String getUsername() {
        return preferences.getString(USERNAME_KEY, "");
    }

    /**
     * A null or empty username writes nothing at all. A null or empty password with a valid
     * username updates only the username and keeps any previously stored password.
     */
    public void saveCredentials(CharSequence username, CharSequence password) {
        if(username != null && username.length() != 0) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putString(USERNAME_KEY, username.toString());
            if(password != null && password.length() > 0) {
                editor.putString(PASSWORD_KEY, password.toString());
            }
            // commit() writes synchronously, so the values are stored by the time this method
            // returns.
            editor.commit();
        }
    }

    public void clearCredentials() {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.remove(USERNAME_KEY);
        editor.remove(PASSWORD_KEY);
        editor.commit();
    }
}
