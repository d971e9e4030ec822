/*
 * Inflates the preference XML named by getPreferenceXml into the screen in onCreate, after the
 * superclass has set up the activity. Subclasses only supply the resource id.
 */
package com.welnelin.systemmonitor.settings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * A settings screen that shows the preferences of one XML resource, named by the subclass.
 */
public abstract class SettingsBase extends PreferenceActivity {

    protected abstract int getPreferenceXml();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(getPreferenceXml());
    }
}
