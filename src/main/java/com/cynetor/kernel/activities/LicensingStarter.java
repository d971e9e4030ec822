/*
 * Builds the Licensing object for a MainActivity at background thread priority and stores it in
 * the activity's licensing field.
 */
package com.cynetor.kernel.activities;

import android.os.Process;

import com.cynetor.kernel.in_app_billing.Licensing;

class LicensingStarter implements Runnable {

    final MainActivity activity;

    LicensingStarter(MainActivity r) {
        activity = r;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        activity.licensing = new Licensing(activity);
    }
}
