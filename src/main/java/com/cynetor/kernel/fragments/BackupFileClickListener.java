package com.cynetor.kernel.fragments;

import android.view.View;

import java.io.File;

/**
 * Hands the clicked backup file to the shared adapter.
 */
class BackupFileClickListener implements View.OnClickListener {
    final BackupRestore restore;

    BackupFileClickListener(BackupRestore backupRestore) {
        this.restore = backupRestore;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold a File; a tag of any other type throws ClassCastException.
        BackupRestore.adapter.handleBackupClick((File) v.getTag());
    }
}
