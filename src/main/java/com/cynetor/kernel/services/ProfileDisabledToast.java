/*
 * A Runnable that applyProfile posts to the main handler after defaults are restored. It shows a
 * short per_app_profile_disabled toast.
 */
package com.cynetor.kernel.services;

import android.widget.Toast;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

class ProfileDisabledToast implements Runnable {

    final PerAppProfilesService service;

    ProfileDisabledToast(PerAppProfilesService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Toast.makeText(App.context, R.string.per_app_profile_disabled,
                Toast.LENGTH_SHORT).show();
    }

}
