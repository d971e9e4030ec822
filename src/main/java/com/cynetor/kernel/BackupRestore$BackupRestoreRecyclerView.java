/*
 * Adapts a list of backup files to the RecyclerView in BackupRestore and keeps the fragment's
 * empty-state stub and toolbar count in step with it. Each bound row shows the file name and
 * formatted modification time. It also tags the icon with the File for the fragment's delete
 * listener and tags the row with the absolute path. addFile and deleteFile change the list in
 * place and notify the exact position so the item animator can run.
 */
package com.cynetor.kernel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cynetor.kernel.utils.TimeFormatter;

import java.io.File;
import java.util.ArrayList;

public class BackupRestore$BackupRestoreRecyclerView extends RecyclerView.Adapter<BackupRestore$BackupRestoreRecyclerView$ViewHolder> {

        private int layoutId;
        /**
         * Raw list of File objects supplied by the fragment; the adapter changes it in place.
         */
        private ArrayList files;
        final BackupRestore fragment;

        public BackupRestore$BackupRestoreRecyclerView(BackupRestore fragment, ArrayList files, int layoutId) {
            super();
            this.fragment = fragment;
            this.files = files;
            this.layoutId = layoutId;
        }

        @Override
        public BackupRestore$BackupRestoreRecyclerView$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(fragment.getActivity()).inflate(layoutId, parent, false);
            BackupRestore$BackupRestoreRecyclerView$ViewHolder vh = new BackupRestore$BackupRestoreRecyclerView$ViewHolder(this, v);
            return vh;
        }

        @Override
        public void onBindViewHolder(BackupRestore$BackupRestoreRecyclerView$ViewHolder vh, int position) {
            final File file = (File) files.get(position);

            vh.title.setText(file.getName());
            vh.summary.setText(TimeFormatter.format(file.lastModified()));

            vh.icon.setTag(file);
            vh.icon.setOnClickListener(fragment.itemClickListener);

            vh.itemView.setTag(file.getAbsolutePath());
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        @Override
        public void onViewRecycled(BackupRestore$BackupRestoreRecyclerView$ViewHolder holder) {
            super.onViewRecycled(holder);
            ButterKnife.reset(this);
        }

        public void addFile(File file) {

            if (files.size() == 0) {
                if (fragment.mViewStub != null) {
                    fragment.mViewStub.setVisibility(View.GONE);
                }
            }

            // Example: an empty list gets index 0, while a list of three puts the new file at
            // index 1, under the current first row, leaving four.
            int pos = files.size() == 0 ? 0 : 1;

            files.add(pos, (file));
            notifyItemInserted(pos);

            // The plural subtitle uses the new size both to pick the word form and as the
            // formatted number.
            fragment.mCustomToolbar.setSubtitle(fragment.getResources().getQuantityString(R.plurals.kernel_backups, files.size(), files.size()));

        }

        public void deleteFile(File file) {
            if (file.delete()) {
                // A size of 1 before removal means this delete empties the list, so the empty stub
                // is shown.
                if (files.size() == 1) {
                    fragment.mViewStub.setVisibility(View.VISIBLE);
                }
                // The index is taken before removal, because afterwards indexOf would no longer
                // find the file.
                int index = files.indexOf(file);
                files.remove(file);
                notifyItemRemoved(index);

                fragment.mCustomToolbar.setSubtitle(fragment.getResources().getQuantityString(R.plurals.kernel_backups, files.size(), files.size()));

            }
        }
    }
