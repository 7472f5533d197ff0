/*
 * Keeps the signed-in user's token, profile strings and login flag under fixed keys, and getters
 * return null for any key never written. The constructor records itself as the shared instance, so
 * getInstance returns null until some LoginManager has been built.
 */
package com.tornevo.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user's session, kept in its own SharedPreferences file. */
public class LoginManager {

    private static LoginManager instance;

    private final SharedPreferences preferences;

    public LoginManager(Context context) {
        preferences = context.getSharedPreferences("login_manager", Context.MODE_PRIVATE);
        // Each construction overwrites the shared instance. Every instance opens the same
        // preferences file, so they all read the same data.
        instance = this;
    }

    /** The instance the app made last. */
    public static LoginManager getInstance() {
        return instance;
    }

    private void put(String key, String value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // getter called right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void setLoginStatus(boolean loggedIn) {
        // Stored as a boolean under loginStatus; no getter in this class reads it back.
        preferences.edit().putBoolean("loginStatus", loggedIn).apply();
    }

    public void setToken(String token) {
        put("token", token);
    }

    public void setUserId(String userId) {
        put("userId", userId);
    }

    public String getUserId() {
        return preferences.getString("userId", null);
    }

    public void setEmailId(String emailId) {
        put("emailId", emailId);
    }

    public String getEmailId() {
        return preferences.getString("emailId", null);
    }

    public void setName(String name) {
        put("name", name);
    }

    public String getName() {
        return preferences.getString("name", null);
    }

    public void setNumber(String number) {
        put("number", number);
    }

    public String getNumber() {
        return preferences.getString("number", null);
    }

    public void setUserName(String userName) {
        put("userName", userName);
    }

    public String getUserName() {
        return preferences.getString("userName", null);
    }

    public void setState(String state) {
        put("state", state);
    }
}
