/*
 * Saves the parameters of a per-app profile. When an existing profile is being edited, each
 * parameter is written into the SharedPreferences file named after the profile, keyed by its path;
 * otherwise the parameters are handed to the NewPerAppProfile$SavePerAppProfile activity.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;

import java.util.ArrayList;
import java.util.Iterator;

class SaveProfileClickListener implements View.OnClickListener {
    final NewPerAppProfile profile;

    SaveProfileClickListener(NewPerAppProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences profilePreferences;
        Iterator it;
        if (profile.editingProfile) {
            profilePreferences = App.context.getSharedPreferences(profile.profileName, 4);
            it = profile.parameters.iterator();
            while (it.hasNext()) {
                PerAppProfilesAbstract.Parameter parameter = (PerAppProfilesAbstract.Parameter) it.next();
                // Each parameter gets its own edit and asynchronous apply; a path already stored
                // in the file is overwritten.
                profilePreferences.edit().putString(parameter.path, parameter.value).apply();
            }
            Toast.makeText(App.context, R.string.profile_edit_success, 0).show();
            // The screen closes and App.initPlugins runs only after every value has been put, so
            // plugins are set up again from the edited profile.
            profile.getActivity().finish();
            App.initPlugins();
            return;
        }
        Intent intent = new Intent(v.getContext(), NewPerAppProfile$SavePerAppProfile.class);
        // Copying into an ArrayList lets the parameters travel as a Serializable extra under
        // listParams.
        intent.putExtra("listParams", new ArrayList(profile.parameters));
        profile.startActivity(intent);
    }
}
