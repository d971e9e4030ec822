package com.welnelin.systemmonitor.cache;

import android.content.DialogInterface;

class YesClickListener implements DialogInterface.OnClickListener {
	final DeleteClickListener owner;

	YesClickListener(DeleteClickListener owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		g.a.a.a.c_2.d(this.owner.entry.file);
		// After the call on the entry's file, rescans the current folder so the list and sizes are
		// rebuilt.
		this.owner.owner.loadFolder(this.owner.owner.currentDir);
	}
}
