/*
 * Shows the backup header once a backup list is known. It reveals the extended view, sets the
 * title and writes a count summary.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import com.cynetor.kernel.R;

import java.util.ArrayList;

/**
 * Touches views, so it must run on the main thread.
 */
class BackupListUpdater implements Runnable {
    final BackupRestore restore;
    final ArrayList list;

    BackupListUpdater(BackupRestore backupRestore, ArrayList arrayList) {
        this.restore = backupRestore;
        this.list = arrayList;
    }

    @Override
    public void run() {
        restore.extendedView.setVisibility(View.VISIBLE);
        restore.titleView.setText(R.string.my_backups);
        // The list size is used twice: once to pick the plural form and once as the format
        // argument. For example, 1 backup selects the singular form and shows 1, while 3 selects
        // the plural form and shows 3.
        restore.summaryView.setText(restore.getResources()
                .getQuantityString(R.plurals.kernel_backups, list.size(), list.size()));
    }
}
