/*
 * A Runnable that applyProfile posts to the main handler after applying a profile. It shows a
 * short toast with the profile name formatted into per_app_profile_applied using Locale.US.
 */
package com.cynetor.kernel.services;

import android.widget.Toast;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import java.util.Locale;

class ProfileAppliedToast implements Runnable {

    final PerAppProfilesService service;

    final String profileName;

    ProfileAppliedToast(PerAppProfilesService service, String profileName) {
        this.service = service;

        this.profileName = profileName;
    }

    @Override
    public void run() {
        Toast.makeText(App.context,
                String.format(Locale.US, service.getString(R.string.per_app_profile_applied), profileName),
                Toast.LENGTH_SHORT).show();
    }
}
