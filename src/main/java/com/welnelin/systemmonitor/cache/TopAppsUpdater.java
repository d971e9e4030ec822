/*
 * Runs on the handler after each sampling pass: replaces the adapter's items with ProcessSampler's
 * results under the adapter's lock, notifies the list and hides the progress view.
 */
package com.welnelin.systemmonitor.cache;

import android.view.View;

class TopAppsUpdater implements Runnable {
	final ProcessSampler owner;

	TopAppsUpdater(ProcessSampler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		synchronized (owner.adapter) {
			owner.adapter.items.clear();
			owner.adapter.items.addAll(owner.results);
		}
		owner.adapter.notifyDataSetChanged();
		owner.progressView.setVisibility(View.GONE);
	}
}
