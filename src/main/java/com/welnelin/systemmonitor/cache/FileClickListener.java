/*
 * Handles a click on one row of the folder list: a directory makes the dialog navigate into it,
 * then the adapter redraws from the dialog's new file array.
 */
package com.welnelin.systemmonitor.cache;

import android.view.View;

import java.io.File;

class FileClickListener implements View.OnClickListener {

    final FileListAdapter adapter;
    final File file;

    FileClickListener(FileListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        if (file.isDirectory()) {
            adapter.dialog.navigateTo(file);
            adapter.notifyDataSetChanged();
        }
    }
}
