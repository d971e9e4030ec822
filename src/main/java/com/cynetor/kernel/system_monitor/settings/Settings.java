/*
 * Settings activity whose base class gets MainSettingsPrefs as its fragment; MainActivityMonitor
 * opens it.
 */
package com.cynetor.kernel.system_monitor.settings;

import com.welnelin.systemmonitor.settings.BaseSettingsActivity;
import com.welnelin.systemmonitor.settings.BaseSettingsFragment;

public class Settings extends BaseSettingsActivity {

    @Override
    protected BaseSettingsFragment createSettingsFragment() {
        return new MainSettingsPrefs();
    }
}
