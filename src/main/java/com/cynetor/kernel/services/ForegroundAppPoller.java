/*
 * Runs every two seconds on the service's scheduler. It copies a newly foregrounded package and
 * the stored boost flag into the service's shared currentApp, then passes that object to
 * App.pluginManager.
 */
package com.cynetor.kernel.services;

import android.os.Build;
import android.text.TextUtils;

import com.cynetor.kernel.application.App;

class ForegroundAppPoller implements Runnable {

    final PerAppProfilesService service;

    ForegroundAppPoller(PerAppProfilesService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Before API 20 isInteractive is unavailable, so the device always counts as active.
        boolean deviceActive =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH || service.powerManager.isInteractive();

        String boostedApp = service.loadMiscPref("boosted_app");
        if (deviceActive || boostedApp != null) {
            String foreground = service.getForegroundPackage();
            if (!TextUtils.isEmpty(foreground)) {
                service.currentApp.packageName = foreground;
                service.currentApp.boosted = boostedApp != null;
                App.pluginManager.c(service.currentApp);
            }
        }
    }
}
