/*
 * Routes a debounced click on a row of the backup and restore list to that row's view holder
 * onClick, with the clicked view.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackupRestoreItemClickListener extends DebouncingOnClickListener {
    final BackupRestore$BackupRestoreRecyclerView$ViewHolder$$ViewBinder binder;
    final BackupRestore$BackupRestoreRecyclerView$ViewHolder holder;

    BackupRestoreItemClickListener(BackupRestore$BackupRestoreRecyclerView$ViewHolder$$ViewBinder viewBinder, BackupRestore$BackupRestoreRecyclerView$ViewHolder viewHolder) {
        super();
        this.binder = viewBinder;
        this.holder = viewHolder;
    }

    /**
     * The base class calls this only while clicks are enabled, so a fast double tap on a row opens
     * its action once.
     */
    public void doClick(View view) {
        this.holder.onClick(view);
    }
}
