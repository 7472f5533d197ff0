/*
 * Keeps the chosen language code in app preferences under "LANGUAGE", through one preferences
 * instance fetched at construction.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.utils.AppUtil;

public class SettingViewModel extends AndroidViewModel {

    private final SharedPreferences sharedPreferences;

    public SettingViewModel(@NonNull Application application) {
        super(application);
        sharedPreferences = AppUtil.getAppPreferences(application);
    }

    public String getLanguage() {
        // Returns "en" until setLanguage() has stored a value.
        return sharedPreferences.getString("LANGUAGE", "en");
    }

    public void setLanguage(String language) {
        // commit() stores the value before returning, so an immediate getLanguage() sees it.
        sharedPreferences.edit().putString("LANGUAGE", language).commit();
    }
}
