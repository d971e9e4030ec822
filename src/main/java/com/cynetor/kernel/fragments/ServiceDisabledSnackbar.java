/*
 * Shows a persistent snackbar that says the per-app profile service is disabled, but only while
 * the fragment's perAppDisabled flag is set.
 */
package com.cynetor.kernel.fragments;

import android.support.design.widget.Snackbar;

import com.cynetor.kernel.R;

class ServiceDisabledSnackbar implements Runnable {
    final PerAppProfiles profiles;

    ServiceDisabledSnackbar(PerAppProfiles perAppProfiles) {
        this.profiles = perAppProfiles;
    }

    @Override
    public void run() {
        // When the flag is clear, nothing happens, and a snackbar that is already showing stays
        // up.
        if (profiles.perAppDisabled) {
            //noinspection ConstantConditions
            if (profiles.snackbar == null)
                profiles.snackbar = Snackbar.make(profiles.coordinatorLayout,
                        R.string.per_app_profile_service_disabled, Snackbar.LENGTH_INDEFINITE);

            // The snackbar is created once, kept in the fragment and reused on later runs.
            if (profiles.snackbar == null) return;

            // Showing is skipped when it is already visible, so repeated runs do not stack or
            // restart the indefinite snackbar.
            if (!profiles.snackbar.isShown()) {
                profiles.snackbar.show();
            }

        }
    }
}
