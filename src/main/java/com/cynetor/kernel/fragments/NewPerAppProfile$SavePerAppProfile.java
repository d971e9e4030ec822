/*
 * Dialog that names a new profile and stores the chosen parameter values under that name. The list
 * comes from the listParams extra on first creation, or from saved state after a restart. On
 * confirm, each value is written to a SharedPreferences file named after the profile, keyed by
 * sysfs path. A Placeholder is then posted, the type NewPerAppProfile.onProfileCreated takes.
 */
package com.cynetor.kernel.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.activities.DialogEditTextActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.Placeholder;
import com.cynetor.kernel.utils.ProfileUtils;

import icepick.Icepick;

import java.util.ArrayList;

public class NewPerAppProfile$SavePerAppProfile extends DialogEditTextActivity {

        protected ArrayList parameters;

        @Override
        protected void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);

            Icepick.restoreInstanceState(this, savedInstanceState);
            // Only a fresh start reads the Intent, so a list restored by Icepick is not
            // overwritten.
            if (savedInstanceState == null) {
                parameters = getIntent().getParcelableArrayListExtra("listParams");
            }

            title.setText(R.string.new_profile);
            editText.setText(null);
            editText.setHint(R.string.new_profile_hint);
        }

        @Override
        public void onPositiveClick(View v) {
            String profileName = editText.getText().toString();
            // If validateProfileName rejects the name, nothing is saved and the dialog stays open.
            if (ProfileUtils.validateProfileName(profileName, rootView)) {
                SharedPreferences prefs = App.context.getSharedPreferences(profileName,
                        Context.MODE_MULTI_PROCESS);
                for (PerAppProfilesAbstract.Parameter p: (ArrayList<PerAppProfilesAbstract.Parameter>)parameters) {
                    // Each value is stored as a String under its path, the form NewPerAppProfile
                    // reads back when editing a profile.
                    prefs.edit().putString(p.path, p.value).commit();
                }

                App.pluginManager.post(new Placeholder());

                finish();
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            Icepick.saveInstanceState(this, outState);
        }
    }
