package com.cynetor.kernel.system_monitor.settings;

import com.welnelin.systemmonitor.settings.BaseSettingsFragment;
import com.cynetor.kernel.R;

/**
 * Fragment for the floating preferences resource. It keeps the activity it was built with, if any.
 */
public class FloatingSettingsPrefs extends BaseSettingsFragment {

    final SettingsFloating floating;

    public FloatingSettingsPrefs() {
        this.floating = null;
    }

    FloatingSettingsPrefs(SettingsFloating floating) {
        this.floating = floating;

    }

    @Override
    protected int getPreferencesResId() {
        return R.xml.settings_float_prefs;
    }
}
