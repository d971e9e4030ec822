/*
 * Settings activity that hosts BgHistorySettingsPrefs, the background history and schedule screen,
 * through the base class hook.
 */
package com.cynetor.kernel.system_monitor.settings;

import com.welnelin.systemmonitor.settings.BaseSettingsActivity;
import com.welnelin.systemmonitor.settings.BaseSettingsFragment;

public class SettingsBgHistory extends BaseSettingsActivity {

    @Override
    protected BaseSettingsFragment createSettingsFragment() {
        return new BgHistorySettingsPrefs();
    }

}
