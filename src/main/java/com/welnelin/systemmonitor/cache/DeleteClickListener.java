/*
 * Handles a tap on a storage row's delete icon by showing an AlertDialog for that row's
 * FileSizeEntry. If the app's package name differs from a fixed one, a full-version notice with a
 * Play Store button and a cancel button is shown instead. Otherwise a Yes/No confirmation naming
 * the file appears; its Yes handler deletes the file and rescans the folder, and its No handler
 * does nothing.
 */
package com.welnelin.systemmonitor.cache;

import android.app.AlertDialog;
import android.view.View;

import com.welnelin.systemmonitor.format.FileSizeEntry;
import com.welnelin.systemmonitor.color.StringRes;

class DeleteClickListener implements View.OnClickListener {
	final StorageFragment owner;
	final FileSizeEntry entry;

	DeleteClickListener(StorageFragment owner, FileSizeEntry entry) {
		this.owner = owner;
		this.entry = entry;
	}

	@Override
	public void onClick(View v) {
		if(!this.owner.context.getPackageName().equals("com.example.systemmonitor")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.context)
					.setTitle(this.owner.getString(StringRes.full_version_feature_title))
					.setMessage(StringRes.full_version_feature_message);
			builder.setPositiveButton("Play Store", new PlayStoreClickListener(this));
			builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(this));
			builder.create().show();
		}
		else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.context).setTitle("Delete")
					.setMessage("Delete "+"\""+entry.file.getName()+"\""+"?");
			builder.setPositiveButton("Yes", new YesClickListener(this));
			builder.setNegativeButton("No", new NoClickListener(this));
			builder.create().show();
		}
	}
}
