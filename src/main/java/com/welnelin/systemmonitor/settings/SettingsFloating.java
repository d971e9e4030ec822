/*
 * Settings screen whose preferences SettingsBase loads from the floating-settings XML returned
 * below.
 */
package com.welnelin.systemmonitor.settings;

import com.cynetor.kernel.R;

public class SettingsFloating extends SettingsBase {
    @Override
    protected int getPreferenceXml() {
        return R.xml.settings_float_prefs;
    }

}
