/*
 * Validates edits to two integer text preferences, a sample rate and a maximum process count, and
 * posts a TopMonRequest on the default EventBus for each accepted value. onCreatePreferences loads
 * the preference tree, and onViewCreated, which runs after it, looks the two entries up and
 * attaches the summary and bind listeners. onViewCreated also registers this fragment as the
 * change listener of both entries. From then on every edit passes through onPreferenceChange,
 * whose boolean result decides whether the new value is kept.
 */
package com.cynetor.kernel.fragments.system_health;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import org.greenrobot.eventbus.EventBus;

import preferences.PreferenceListener;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import events.TopMonRequest;

public class TopMonSettings extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {
    public EditTextPreference sampleRatePref;
    public EditTextPreference maxProcessesPref;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.fragment_topmon, rootKey);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The casts and the calls below assume both keys exist in the loaded tree as
        // EditTextPreference; a missing key makes the next call throw NullPointerException.
        sampleRatePref = (EditTextPreference) findPreference("topmon_sample_rate");
        maxProcessesPref = (EditTextPreference) findPreference("topmon_max_processes");

        sampleRatePref.setSummaryProvider(new PreferenceListener(15));
        sampleRatePref.setOnBindEditTextListener(new PreferenceListener(16));
        maxProcessesPref.setOnBindEditTextListener(new PreferenceListener(17));

        sampleRatePref.setOnPreferenceChangeListener(this);
        maxProcessesPref.setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();

        // Any other key falls through to false, so a change to it is rejected.
        if (key.equals("topmon_sample_rate") || key.equals("topmon_max_processes")) {
            String strValue = (String) newValue;

            // Returning false makes the preference keep its previous value, so empty, non-numeric
            // or too-small input is never stored.
            if (TextUtils.isEmpty(strValue)) {
                return false;
            }

            int value;
            try {
                value = Integer.parseInt(strValue);
            } catch (NumberFormatException e) {
                return false;
            }

            if (key.equals("topmon_sample_rate")) {
                // The minimum is 100: for example "50" parses to 50, shows the long toast and is
                // rejected, while "100" passes.
                if (value < 100) {
                    Toast.makeText(App.context, R.string.sample_rate_too_low, Toast.LENGTH_LONG).show();
                    return false;
                }
            } else {
                if (value < 1) {
                    Toast.makeText(App.context, R.string.max_processes_too_low, Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            // The event is reached only after parsing and the range check have both succeeded.
            EventBus.getDefault().post(new TopMonRequest());

            return true;
        }

        return false;
    }

}
