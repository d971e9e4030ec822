/*
 * Negative-button handler for the full-version dialog that DeleteClickListener shows; its empty
 * onClick means pressing it only closes the dialog.
 */
package com.welnelin.systemmonitor.cache;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final DeleteClickListener owner;

	CancelClickListener(DeleteClickListener owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
