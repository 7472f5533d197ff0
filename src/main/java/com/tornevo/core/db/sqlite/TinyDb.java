package com.tornevo.core.db.sqlite;

import android.content.Context;
import android.content.SharedPreferences;

/** A small key-value store of its own, apart from the session LoginManager keeps. */
public class TinyDb {

    private final SharedPreferences preferences;

    public TinyDb(Context context) {
        preferences = context.getSharedPreferences("tiny_db", Context.MODE_PRIVATE);
    }

    /**
     * Clears only the "tiny_db" file; the other preferences files stay as they are.
     */
    public void deleteAll() {
        preferences.edit().clear().apply();
    }
}
