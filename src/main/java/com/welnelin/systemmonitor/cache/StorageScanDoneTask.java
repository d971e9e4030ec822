/*
 * Posted by StorageScanTask to re-render StorageFragment on the UI thread, unless the fragment has
 * lost its activity or been detached.
 */
package com.welnelin.systemmonitor.cache;

class StorageScanDoneTask implements Runnable {
	final StorageScanTask owner;

	StorageScanDoneTask(StorageScanTask t) {
		this.owner = t;
	}

	@Override
	public void run() {
		if ((this.owner.owner.getActivity() == null) || (this.owner.owner.isDetached()))
			return;
		this.owner.owner.refreshView();
	}
}
