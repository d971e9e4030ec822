/*
 * Main settings screen; SettingsBase builds it from the preference XML returned below.
 */
package com.welnelin.systemmonitor.settings;

import com.cynetor.kernel.R;

public class Settings extends SettingsBase {

    @Override
    protected int getPreferenceXml() {
        return R.xml.settings_prefs_main;
    }

}
