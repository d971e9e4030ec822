/*
 * Advances the highlighted storage entry each time the pie chart is tapped, then re-renders the
 * fragment.
 */
package com.welnelin.systemmonitor.cache;

import android.view.View;

class PieModeClickListener implements View.OnClickListener {
	final StorageFragment owner;

	PieModeClickListener(StorageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// Nothing to cycle through in an empty folder
		if (this.owner.entryCount == 0)
			return;
		// Wraps around: with entryCount 3, index 2 becomes 0.
		this.owner.selectedIndex = ((this.owner.selectedIndex + 1) % this.owner.entryCount);
		this.owner.refreshView();
	}
}
