/*
 * Adapter that shows each backup file as a row with its name, its relative modification time and
 * an icon. It keeps the fragment's empty-state stub and count summary in step as backups are added
 * or removed. The list is raw, so each element is cast to File. The icon carries the File as its
 * tag for the fragment's delete listener, and the row carries the absolute path for the restore
 * dialog.
 */
package com.cynetor.kernel.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.TimeFormatter;

import java.io.File;
import java.util.ArrayList;

public class BackupRestore$BackupRestoreRecyclerView extends RecyclerView.Adapter<BackupRestore$BackupRestoreRecyclerView$ViewHolder> {
    final BackupRestore fragment;
    private ArrayList files;
    private int itemLayoutId;

    public BackupRestore$BackupRestoreRecyclerView(BackupRestore fragment, ArrayList files, int itemLayoutId) {
        this.fragment = fragment;
        this.files = files;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public BackupRestore$BackupRestoreRecyclerView$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(fragment.getActivity()).inflate(itemLayoutId, parent, false);
        return new BackupRestore$BackupRestoreRecyclerView$ViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(BackupRestore$BackupRestoreRecyclerView$ViewHolder holder, int position) {
        // The cast fails if anything other than a File is ever put into files.
        File file = (File) files.get(position);
        holder.title.setText(file.getName());
        holder.summary.setText(TimeFormatter.formatRelativeTime(file.lastModified()));
        holder.icon.setTag(file);
        // The fragment's shared listener reads this tag as a File, so the tag is set here together
        // with the listener.
        holder.icon.setOnClickListener(fragment.itemClickListener);
        holder.itemView.setTag(file.getAbsolutePath());
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public void addBackup(File file) {
        if (files.size() == 0) {
            // Hide view stub since we have items to display
            if (fragment.viewStub != null) fragment.viewStub.setVisibility(View.GONE);
        }
        // A new backup goes to index 0 when the list is empty and to index 1 otherwise. For
        // example, adding c to [a, b] gives [a, c, b].
        int position = (files.size() == 0) ? 0 : 1;
        // Notify adapter of added kernel backup
        files.add(position, file);
        notifyItemInserted(position);
        // getQuantityString takes the count twice: once to pick the plural form and once as the
        // format argument.
        fragment.summaryView.setText(fragment.getResources().getQuantityString(R.plurals.kernel_backups, files.size(), files.size()));
    }

    public void deleteBackup(File file) {
        // The list and the views change only when the file is really removed from disk; a failed
        // delete leaves everything as it was.
        if (file.delete()) {
            // Show view stub if necessary
            if (files.size() == 1) fragment.viewStub.setVisibility(View.VISIBLE);
            // Removing the item from the adapter
            int position = files.indexOf(file);
            files.remove(file);
            notifyItemRemoved(position);
            fragment.summaryView.setText(fragment.getResources().getQuantityString(R.plurals.kernel_backups, files.size(), files.size()));
        }
    }
}
