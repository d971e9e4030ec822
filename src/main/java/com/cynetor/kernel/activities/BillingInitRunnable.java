/*
 * Creates a BillingProcessor from the App context, the string R.string.maigode and the settings
 * activity, and stores it on that activity.
 */
package com.cynetor.kernel.activities;

import android.os.Process;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

/**
 * Builds the settings screen's BillingProcessor on a background thread; the activity is its
 * handler.
 */
class BillingInitRunnable implements Runnable {

    final SettingsActivity activity;

    BillingInitRunnable(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void run() {
        // setThreadPriority changes the calling thread, so this runnable belongs on a thread of
        // its own and not on the main one.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        activity.billingProcessor = new BillingProcessor(App.context,
                App.getResString(R.string.maigode), activity);
    }
}
