/*
 * Builds the top-apps tab: a ListView fed by TopAppsAdapter, four column buttons that choose the
 * sort order, and an options menu that toggles system processes and pauses sampling. startSampling
 * builds each ProcessSampler from the current static sort and process settings, and later changes
 * are also copied onto the live sampler. The sort order and the system-process toggle are static,
 * so they survive recreation of the fragment; paused belongs to the instance.
 */
package com.welnelin.systemmonitor.cache;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welnelin.systemmonitor.color.LayoutRes;
import com.welnelin.systemmonitor.color.MenuResources;
import com.welnelin.systemmonitor.color.ResourceIds;

import java.util.Comparator;

/**
 * Lists the running apps with their CPU, memory and traffic figures, sorted by the chosen column.
 * The sampler runs only between onResume and onPause, or until it is paused from the menu.
 */
public class TopAppsFragment extends Fragment implements View.OnClickListener {
	private TopAppsAdapter adapter;
	private ProcessSampler sampler;
	private View progressView;
	private Handler handler;
	/**
	 * Static, so the chosen order survives view and instance recreation. Null means the entries'
	 * natural order.
	 */
	private static Comparator sortComparator;
	private static boolean sampleSystemProcs;
	/**
	 * Set only from the menu; it keeps onResume from restarting a sampler the user paused.
	 */
	private boolean paused;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.handler = new Handler();
		View localView = inflater.inflate(LayoutRes.topapps_fragment_layout, null);
		this.adapter = new TopAppsAdapter(getActivity(), LayoutRes.topapps_item);
		((ListView) localView.findViewById(android.R.id.list)).setAdapter(this.adapter);
		this.progressView = localView.findViewById(ResourceIds.progressBar);
		localView.findViewById(ResourceIds.buttonCPU).setOnClickListener(this);
		localView.findViewById(ResourceIds.buttonCPUTIME).setOnClickListener(this);
		localView.findViewById(ResourceIds.buttonName).setOnClickListener(this);
		localView.findViewById(ResourceIds.buttonRAM).setOnClickListener(this);
		setHasOptionsMenu(true);
		return localView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.buttonCPU) {
			// null sorts by the entries' natural order, CPU usage
			sortComparator = null;
		} else if (id == ResourceIds.buttonCPUTIME) {
			sortComparator = new TotalSizeComparator();
		} else if (id == ResourceIds.buttonName) {
			sortComparator = new NameComparator();
		} else if (id == ResourceIds.buttonRAM) {
			sortComparator = new CacheSizeComparator();
		}
		// Also updating the live sampler applies the new order without a restart. While sampling
		// is stopped, the static field carries the choice to the next sampler.
		if (this.sampler != null) {
			this.sampler.sortComparator = sortComparator;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(MenuResources.topapps_fragment_menu, menu);
		MenuItem showAll = menu.findItem(ResourceIds.menu_show_all_processes);
		if (showAll != null) {
			showAll.setChecked(sampleSystemProcs);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == ResourceIds.menu_show_all_processes) {
			// Flips the shared setting, then mirrors it onto the menu check mark and any running
			// sampler.
			sampleSystemProcs = !sampleSystemProcs;
			item.setChecked(sampleSystemProcs);
			if (this.sampler != null) {
				this.sampler.sampleSystemProcs = sampleSystemProcs;
			}
			return true;
		} else if (item.getItemId() == ResourceIds.stop_start) {
			this.paused = !this.paused;
			if (this.paused) {
				stopSampling();
			} else {
				startSampling();
			}
			return true;
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!this.paused) {
			startSampling();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPause always stops sampling but leaves paused unchanged, so onResume restarts only
		// when the user had not paused.
		stopSampling();
	}

	private void stopSampling() {
		if (this.sampler != null) {
			// Stopping only clears the sampler's isRunning flag and drops the reference; the next
			// start builds a new sampler.
			this.sampler.isRunning = false;
			this.sampler = null;
		}
	}

	private void startSampling() {
		// Calling stopSampling first means at most one sampler is referenced at a time.
		stopSampling();
		// The progress view is hidden here and then handed to the new sampler, which may change
		// its visibility.
		this.progressView.setVisibility(View.GONE);
		this.sampler = new ProcessSampler(this.adapter, getActivity(), this.handler, this.progressView);
		this.sampler.sortComparator = sortComparator;
		this.sampler.sampleSystemProcs = sampleSystemProcs;
		this.sampler.start();
	}
}
