/*
 * Sends a debounced click on the backup control to the backup and restore fragment's
 * onBackupClick, with the clicked view.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackupClickListener extends DebouncingOnClickListener {
    final BackupRestore$$ViewBinder binder;
    final BackupRestore restore;

    BackupClickListener(BackupRestore$$ViewBinder viewBinder, BackupRestore backupRestore) {
        super();
        this.binder = viewBinder;
        this.restore = backupRestore;
    }

    /**
     * Quick repeat taps are dropped by the base class, so at most one backup request starts per
     * debounce window.
     */
    public void doClick(View view) {
        this.restore.onBackupClick(view);
    }
}
