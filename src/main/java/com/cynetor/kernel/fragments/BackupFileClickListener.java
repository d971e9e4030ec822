package com.cynetor.kernel.fragments;

import android.view.View;

/**
 * Hands the clicked backup file to the fragment's item listener, which offers to delete it.
 */
class BackupFileClickListener implements View.OnClickListener {
    final BackupRestore restore;

    BackupFileClickListener(BackupRestore backupRestore) {
        this.restore = backupRestore;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold a File; a tag of any other type throws ClassCastException.
        restore.itemClickListener.onClick(v);
    }
}
