package com.sollelin.digilogmix_watch;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.a.a.g;

/**
 * Watch face base that hands every change of the default shared preferences to
 * a(SharedPreferences, String) while the service lives.
 */
public abstract class PreferenceWatchFace extends g implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Receives each changed key with its file. Only changes to the default shared preferences
     * arrive here.
     */
    protected abstract void a(SharedPreferences settingsData, String key);

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        a(sharedPreferences, key);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered after super.onCreate and removed before super.onDestroy, so calls come only
        // while the service is set up.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }
}
