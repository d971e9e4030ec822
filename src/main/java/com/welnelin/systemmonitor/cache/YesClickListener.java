/*
 * Confirms a delete: Apache Commons IO's deleteQuietly removes the file or directory tree without
 * throwing, then loadFolder rescans the current folder so the list reflects the removal.
 */
package com.welnelin.systemmonitor.cache;

import android.content.DialogInterface;

class YesClickListener implements DialogInterface.OnClickListener {
	final DeleteClickListener owner;

	YesClickListener(DeleteClickListener owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		org.apache.commons.io.FileUtils.deleteQuietly(this.owner.entry.file);
		this.owner.owner.loadFolder(this.owner.owner.currentDir);
	}
}
