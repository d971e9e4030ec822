/*
 * Sends a debounced click on the auto flash reboot dialog's positive control to that dialog's
 * onPositiveClick, which takes no arguments.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AutoFlashRebootPositiveClickListener extends DebouncingOnClickListener {
    final BackupRestore$AutoFlashReboot$$ViewBinder binder;
    final BackupRestore$AutoFlashReboot reboot;

    AutoFlashRebootPositiveClickListener(BackupRestore$AutoFlashReboot$$ViewBinder viewBinder, BackupRestore$AutoFlashReboot autoFlashReboot) {
        super();
        this.binder = viewBinder;
        this.reboot = autoFlashReboot;
    }

    /**
     * The clicked view is dropped here, because the dialog's handler needs no view. Repeat taps
     * inside the debounce window never reach it.
     */
    public void doClick(View view) {
        this.reboot.onPositiveClick();
    }
}
