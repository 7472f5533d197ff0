/*
 * Before AppCompatActivity's onCreate runs, sets the process default locale and the resources'
 * configuration from the language SettingViewModel returns. Every subclass therefore starts with
 * resources in that language.
 */
package com.tornevo.core.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.viewmodel.SettingViewModel;

import java.util.Locale;

/** Base of the app's activities: applies the language that SettingViewModel stores. */
public class CustomAppCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Locale locale = new Locale(new ViewModelProvider(this).get(SettingViewModel.class).getLanguage());
        Locale.setDefault(locale);
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // Subclasses call setContentView only after this returns, so their layouts resolve strings
        // with the updated configuration.
        super.onCreate(savedInstanceState);
    }
}
