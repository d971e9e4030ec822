/*
 * Shows a live RAM-usage graph and text figures. A ProcessMemoryMonitor is created in onResume and
 * stopped in onPause; each sample calls onSampled, which pushes usedPercent into the MonitorView
 * and, while CpuStatsConfig.sPageScrolled is set, posts a RamUpdateTask to refresh the text views.
 * Graph values are kept in a static list so they survive view recreation.
 */
package com.welnelin.systemmonitor.cache;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnelin.systemmonitor.CpuStatsConfig;
import com.welnelin.systemmonitor.MonitorView;
import com.welnelin.systemmonitor.sampler.ProcessMemoryMonitor;
import com.welnelin.systemmonitor.sampler.SampleListener;
import com.welnelin.systemmonitor.color.LayoutRes;
import com.welnelin.systemmonitor.color.ResourceIds;
import com.welnelin.systemmonitor.color.StringRes;

import java.util.List;

public class RamFragment extends Fragment implements SampleListener {
	private MonitorView monitorView;
	ProcessMemoryMonitor statsMonitor;
	TextView totalRamView;
	TextView freeRamView;
	TextView usedRamView;
	TextView usageAvgView;
	/**
	 * Sampling interval in milliseconds, from a seconds preference where the default 1 gives 1000.
	 */
	public static int refreshIntervalMs;
	private Context context;
	private Handler handler;
	/**
	 * Static, so the graph values outlive this view and are restored the next time onCreateView
	 * runs.
	 */
	private static List savedBars;

	private void loadRefreshInterval() {
		refreshIntervalMs = 1000 * PreferenceManager.getDefaultSharedPreferences(this.getActivity()).getInt(getString(StringRes.settings_app_ram_updatefreq_key), 1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Created here so tasks posted from onSampled run on the thread that builds the view.
		this.handler = new Handler();
		this.context = getActivity();
		loadRefreshInterval();
		View localView = inflater.inflate(LayoutRes.ram_fragment_layout, null);
		this.monitorView = ((MonitorView) localView.findViewById(ResourceIds.monitorview));
		if (savedBars != null) {
			// Restores the values saved by onDestroyView.
			this.monitorView.values.addAll(savedBars);
		}
		this.monitorView.setBorders(false, false, false, true);
		this.usageAvgView = ((TextView) localView.findViewById(ResourceIds.usageAvg));
		this.freeRamView = ((TextView) localView.findViewById(ResourceIds.freeRamValue));
		this.totalRamView = ((TextView) localView.findViewById(ResourceIds.totalRamValue));
		this.usedRamView = ((TextView) localView.findViewById(ResourceIds.usedRamValue));
		setHasOptionsMenu(true);
		return localView;
	}

	@Override
	public void onDestroyView() {
		// Stores a reference to the view's own list, not a copy.
		savedBars = this.monitorView.values;
		super.onDestroyView();
	}

	@Override
	public void onSampled() {
		this.monitorView.addValue(this.statsMonitor.usedPercent,
				CpuStatsConfig.sPageScrolled);
		// Text views update only while CpuStatsConfig.sPageScrolled; the graph receives every sample.
		if (CpuStatsConfig.sPageScrolled) {
			this.handler.post(new RamUpdateTask(this));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		startUpdates();
	}

	@Override
	public void onPause() {
		super.onPause();
		stopUpdates();
	}

	/**
	 * Asks the monitor to stop and drops the reference; RamUpdateTask catches the
	 * NullPointerException this can cause.
	 */
	public void stopUpdates() {
		if (this.statsMonitor != null) {
			this.statsMonitor.requestStop();
			this.statsMonitor = null;
		}
	}

	/**
	 * Any monitor still running is stopped first so this fragment never leaves two running.
	 */
	public void startUpdates() {
		if (this.statsMonitor != null) {
			stopUpdates();
		}
		this.statsMonitor = new ProcessMemoryMonitor(
				refreshIntervalMs, true, this, this.context, true);
	}
}
