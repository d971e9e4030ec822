package com.cynetor.kernel.system_monitor.settings;

import com.welnelin.systemmonitor.settings.BaseSettingsFragment;
import com.cynetor.kernel.R;

/**
 * Fragment for the full preferences resource. It keeps the activity it was built with.
 */
class FullSettingsPrefs extends BaseSettingsFragment {

    final SettingsFull full;

    FullSettingsPrefs(SettingsFull full) {
        this.full = full;

    }

    @Override
    protected int getPreferencesResId() {
        return R.xml.settings_prefs_full;
    }
}
