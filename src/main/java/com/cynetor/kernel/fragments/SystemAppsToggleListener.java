/*
 * Saves the show-system-apps choice and reloads the applications list so that it follows the new
 * setting.
 */
package com.cynetor.kernel.fragments;

import android.widget.CompoundButton;

import com.cynetor.kernel.application.App;

class SystemAppsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ApplicationsList applicationsList;

    SystemAppsToggleListener(ApplicationsList applicationsList) {
        this.applicationsList = applicationsList;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        App.prefs.edit().putBoolean("system_apps", isChecked).commit();
        // initLoader reuses loader 4095 when it already exists, so forceLoad is what makes it load
        // again.
        applicationsList.getLoaderManager().initLoader(4095, null, applicationsList).forceLoad();
    }
}
