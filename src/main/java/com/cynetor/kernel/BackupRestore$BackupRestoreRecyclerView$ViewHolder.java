/*
 * Holds one row of the backups list and turns a tap on its frame into a flash confirmation dialog.
 * Views are injected in the constructor. The adapter reference gives access to the owning
 * fragment, which receives both dialog buttons' clicks and tells them apart by button id.
 */
package com.cynetor.kernel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynetor.kernel.abstracts.DialogAbstract;

public class BackupRestore$BackupRestoreRecyclerView$ViewHolder extends RecyclerView.ViewHolder {

		@InjectView(android.R.id.title)
		public TextView title;

		@InjectView(android.R.id.summary)
		public TextView summary;

		@InjectView(android.R.id.icon1)
		public ImageView icon;

		final BackupRestore$BackupRestoreRecyclerView adapter;

		public BackupRestore$BackupRestoreRecyclerView$ViewHolder(BackupRestore$BackupRestoreRecyclerView adapter, View view) {
			super(view);
			this.adapter = adapter;
			ButterKnife.inject(this, view);
		}

        @OnClick(R.id.item_frame)
        public void onClick(View v) {
            // The tag is read as the backup's path string; the adapter tags each row's itemView
            // with its file's absolute path.
            final String name = (String) v.getTag();
            DialogAbstract.AbstractDialog dialog = new DialogAbstract.AbstractDialog(adapter.fragment.getActivity());
            dialog.setContentView(R.layout.dialog_layout);
            dialog.show();
            dialog.getTitleView().setText(adapter.fragment.getString(R.string.auto_flash_and_reboot));
            dialog.getSummaryView().setText(adapter.fragment.getString(R.string.auto_flash_and_reboot_summary));
            Button positiveButton = dialog.getButton2();
            Button cancelButton = dialog.getButton1();

            cancelButton.setText(adapter.fragment.getString(android.R.string.cancel));
            // Cancel carries the dialog itself, so the fragment's onClick can cast the tag back
            // and dismiss it.
            cancelButton.setTag(dialog);
            cancelButton.setOnClickListener(adapter.fragment);

            positiveButton.setText(adapter.fragment.getString(R.string.yes));
            positiveButton.setTextColor(adapter.fragment.getResources().getColor(R.color.orange_500));
            // The positive button carries the path, which the fragment's onClick passes to the
            // flash command when the clicked id is button2.
            positiveButton.setTag(name);
            positiveButton.setOnClickListener(adapter.fragment);
        }
	}
