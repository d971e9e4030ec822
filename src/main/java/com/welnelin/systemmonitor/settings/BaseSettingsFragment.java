/*
 * Loads the preference XML named by the subclass in onCreate. It listens for shared-preference
 * changes only between onResume and onPause. The base onSharedPreferenceChanged does nothing, so
 * subclasses override it to react.
 */
package com.welnelin.systemmonitor.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Loads the preferences resource its subclass names and hears changes while it is resumed.
 */
public abstract class BaseSettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(getPreferencesResId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits callbacks to while the fragment is
        // resumed.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause(), so no change callback arrives during the pause.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    protected abstract int getPreferencesResId();
}
