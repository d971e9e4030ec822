/*
 * Settings screen whose preferences SettingsBase loads from the notification preference XML
 * returned below.
 */
package com.welnelin.systemmonitor.settings;

import com.cynetor.kernel.R;

public class SettingsNotifications extends SettingsBase {

    @Override
    protected int getPreferenceXml() {
        return R.xml.settings_notification_prefs;
    }

}
