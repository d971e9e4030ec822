/*
 * Shows the theme preferences and restarts the main screen whenever app_theme changes, so the new
 * theme applies to a fresh activity.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;

public class ThemeDonateListPreference extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.fragment_theme_donate);

        // findPreference returns null when the XML has no app_theme key, and the next line would
        // then throw.
        Preference preference = findPreference("app_theme");
        preference.setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        getActivity().finish();

        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // Returning true lets the preference store the new value; finishing and relaunching have
        // already been requested above.
        return true;
    }
}
