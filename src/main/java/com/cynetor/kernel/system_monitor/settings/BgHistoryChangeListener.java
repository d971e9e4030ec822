/*
 * Relists the saved background-history schedules whenever the schedule preference changes, by
 * calling back into the fragment that created it.
 */
package com.cynetor.kernel.system_monitor.settings;

import android.preference.Preference;

import com.cynetor.kernel.application.App;

class BgHistoryChangeListener implements Preference.OnPreferenceChangeListener {

    final BgHistorySettingsPrefs outer;

    BgHistoryChangeListener(BgHistorySettingsPrefs outer) {
        this.outer = outer;

    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        outer.refreshSchedules(App.context);
        // Android calls this before it stores the new value, and returning true lets the value be
        // stored.
        return true;
    }
}
