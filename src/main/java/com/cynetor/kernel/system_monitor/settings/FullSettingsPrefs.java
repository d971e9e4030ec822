package com.cynetor.kernel.system_monitor.settings;

import com.welnelin.systemmonitor.settings.BaseSettingsFragment;
import com.cynetor.kernel.R;

/**
 * Fragment for the full preferences resource. It keeps the activity it was built with, if any.
 */
public class FullSettingsPrefs extends BaseSettingsFragment {

    final SettingsFull full;

    public FullSettingsPrefs() {
        this.full = null;
    }

    FullSettingsPrefs(SettingsFull full) {
        this.full = full;

    }

    @Override
    protected int getPreferencesResId() {
        return R.xml.settings_prefs_full;
    }
}
