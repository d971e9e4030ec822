/*
 * Settings activity that hosts FloatingSettingsPrefs and passes itself in, so the fragment keeps a
 * reference to it.
 */
package com.cynetor.kernel.system_monitor.settings;

import com.welnelin.systemmonitor.settings.BaseSettingsActivity;
import com.welnelin.systemmonitor.settings.BaseSettingsFragment;

public class SettingsFloating extends BaseSettingsActivity {

    @Override
    protected BaseSettingsFragment createSettingsFragment() {
        return new FloatingSettingsPrefs(this);
    }

}
