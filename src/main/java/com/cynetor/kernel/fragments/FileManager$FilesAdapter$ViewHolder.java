/*
 * Holds one list row's title, summary and icon views plus the adapter that owns the row. The
 * constructor binds the fields from the row view, so that view must contain all three ids.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

class FileManager$FilesAdapter$ViewHolder {

    @Bind(android.R.id.title) TextView mTitle;
    @Bind(android.R.id.summary) TextView mSummary;
    @Bind(android.R.id.icon) ImageView mIcon;

    final FileManager$FilesAdapter adapter;

    FileManager$FilesAdapter$ViewHolder(FileManager$FilesAdapter filesAdapter, View view) {
        adapter = filesAdapter;
        ButterKnife.bind(this, view);
    }
}
