/*
 * Copies the monitor's formatted RAM figures into RamFragment's four text views, skipping the
 * update if the fragment has no activity or is detached.
 */
package com.welnelin.systemmonitor.cache;

class RamUpdateTask implements Runnable {
	final RamFragment owner;

	RamUpdateTask(RamFragment f) {
		this.owner = f;
	}

	@Override
	public void run() {
		if ((this.owner.getActivity() == null) || (this.owner.isDetached()))
			return;
		// stopUpdates can null statsMonitor after this task was posted; the resulting
		// NullPointerException is caught and the update skipped.
		try {
			this.owner.usageAvgView.setText(this.owner.statsMonitor
					.getPercentText());
			this.owner.freeRamView.setText(this.owner.statsMonitor.getAppText());
			this.owner.totalRamView.setText(this.owner.statsMonitor.getTotalText());
			this.owner.usedRamView.setText(this.owner.statsMonitor.getUsedText());
		} catch (NullPointerException localNullPointerException) {
		}
	}
}
