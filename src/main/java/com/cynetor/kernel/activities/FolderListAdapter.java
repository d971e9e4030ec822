/*
 * Keeps the dialog and the row layout id. getView builds each row's path from dialog.currentPath
 * and the row's name, and openFolder replaces the whole list with what dialog.listDirectories
 * returns.
 */
package com.cynetor.kernel.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.NameHolder;

import java.io.File;
import java.util.ArrayList;

/**
 * Folder rows of the download-folder picker. A tap opens the folder; a folder made by
 * NewDirectory (posted as a NameHolder) reloads the list.
 */
class FolderListAdapter extends ArrayAdapter<String> {

    final SettingsActivity$DownloadZipDialog dialog;
    final int layoutId;

    FolderListAdapter(SettingsActivity$DownloadZipDialog dialog, Context context, int layoutId,
                      ArrayList<String> folders) {
        super(context, layoutId, folders);
        this.dialog = dialog;
        this.layoutId = layoutId;

        if (!App.pluginManager.d(this))
            App.pluginManager.a(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, but both its text and its click listener are replaced below,
        // so it never keeps the old folder.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        final String name = getItem(position);

        ((TextView) view.findViewById(android.R.id.text1)).setText(name);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child path joins the current path and the name: "/sdcard" with "Download"
                // gives "/sdcard/Download".
                openFolder(new File(dialog.currentPath, name).getPath());
            }
        });
        return view;
    }

    void openFolder(String path) {
        // clear and addAll each notify the list view, so the rows redraw with the new folders.
        clear();
        addAll(dialog.listDirectories(path));
    }

    @b.a.a.c_2
    public void onFolderCreated(NameHolder nameHolder) {
        openFolder(dialog.currentPath);
    }
}
