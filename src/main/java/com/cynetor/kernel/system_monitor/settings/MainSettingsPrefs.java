/*
 * Preference fragment for the main settings resource, used by Settings as its screen.
 */
package com.cynetor.kernel.system_monitor.settings;

import com.welnelin.systemmonitor.settings.BaseSettingsFragment;
import com.cynetor.kernel.R;

public class MainSettingsPrefs extends BaseSettingsFragment {

    @Override
    protected int getPreferencesResId() {
        return R.xml.settings_prefs_main;
    }

}
