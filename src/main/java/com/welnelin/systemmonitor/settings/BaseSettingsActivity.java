/*
 * Puts the preference fragment returned by createSettingsFragment into the activity's content view
 * on first creation. Subclasses only choose that fragment.
 */
package com.welnelin.systemmonitor.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Settings screen that shows the preference fragment its subclass creates.
 */
public abstract class BaseSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation, the fragment manager restores the existing fragment, and replacing it
        // here would swap in a fresh instance.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, createSettingsFragment())
                    .commit();
        }
    }

    protected abstract BaseSettingsFragment createSettingsFragment();
}
