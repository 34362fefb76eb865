package com.sollelin.digilogmix_watch.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.sollelin.digilogmix_watch.R;

/**
 * The companion's settings, stored in "companion_config", where the activity listens for changes.
 */
public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before addPreferencesFromResource, so the preferences bind to
        // "companion_config" and not the default file.
        getPreferenceManager().setSharedPreferencesName("companion_config");
        addPreferencesFromResource(R.xml.preferences);
    }
}
