/*
 * Applies the color profile picked from a list. It looks up the name by position, loads that
 * profile's saved values and restores them over the current values. It then records the name in
 * App.prefs and reapplies the window attributes.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.cynetor.kernel.application.App;

import java.util.List;

class ProfileItemClickListener implements AdapterView.OnItemClickListener {
    final ColorControl$ColorProfiles profiles;

    ProfileItemClickListener(ColorControl$ColorProfiles profiles) {
        this.profiles = profiles;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position must index listProfiles() in the same order that the list shows it.
        String profileName = (String) profiles.colors.listProfiles().get(position);
        List values = profiles.colors.getSavedValues(profileName);
        List current = (List) profiles.colors.getValue();
        profiles.colors.restoreProfile(current, values);

        App.prefs.edit().putString("color_profile_name", profileName).apply();

        profiles.getWindow().setAttributes(profiles.getWindow().getAttributes());
    }
}
