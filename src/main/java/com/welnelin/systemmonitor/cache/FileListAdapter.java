/*
 * Presents the folder picker's current folder as list rows, reading dialog.files and
 * dialog.currentDir on every call instead of keeping a copy, so notifyDataSetChanged after
 * navigateTo is enough to refresh it.
 */
package com.welnelin.systemmonitor.cache;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;

class FileListAdapter extends BaseAdapter {

    final FolderPickerDialog dialog;

    public FileListAdapter(FolderPickerDialog dialog, Context context) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // A leading parent row exists whenever currentDir has a parent: /sdcard with three
        // subfolders gives 4 rows, while / gives only its subfolders.
        return dialog.files.length + (dialog.currentDir.getParentFile() != null ? 1 : 0);
    }

    @Override
    public Object getItem(int n) {
        // Row 0 is the parent and the rest shift by one, e.g. row 2 returns files[1].
        if (dialog.currentDir.getParentFile() != null) {
            if (n == 0) {
                return dialog.currentDir.getParentFile();
            } else {
                return dialog.files[n - 1];
            }
        }

        return dialog.files[n];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int n, View convertView, ViewGroup parent) {
        TextView text = null;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(dialog.context);
            text = (TextView) inflater.inflate(com.welnelin.systemmonitor.color.LayoutRes.simple_list_item, parent, false);
        } else {
            text = (TextView) convertView;
        }

        File file = (File) getItem(n);

        // The parent row is labelled "../"; folder rows show their name followed by "/".
        if (n == 0 && dialog.currentDir.getParentFile() != null) {
            text.setText("../");
        } else {
            text.setText(file.getName() + "/");
        }

        // The listener is bound again on every call because convertView may be recycled from
        // another row.
        text.setOnClickListener(new FileClickListener(this, file));

        return text;
    }
}
