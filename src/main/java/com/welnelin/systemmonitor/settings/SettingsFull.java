/*
 * Settings screen whose contents SettingsBase builds from the full preference XML below.
 */
package com.welnelin.systemmonitor.settings;

import com.cynetor.kernel.R;

public class SettingsFull extends SettingsBase {
    @Override
    protected int getPreferenceXml() {
        return R.xml.settings_prefs_full;
    }

}
