/*
 * Graphs GPU load from a BatteryMonitor's level and fills four text views from its text getters.
 * The monitor exists only from onResume to onPause and reports through onSampled. onSampled adds
 * to the graph and, while CpuStatsConfig.sPageScrolled is set, posts run to update the text on the
 * handler's thread. The graph's value list is kept in a static field across view recreation.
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
import com.welnelin.systemmonitor.GraphLabelType;
import com.welnelin.systemmonitor.MonitorView;
import com.welnelin.systemmonitor.color.LayoutRes;
import com.welnelin.systemmonitor.color.ResourceIds;
import com.welnelin.systemmonitor.color.StringRes;
import com.welnelin.systemmonitor.sampler.BatteryMonitor;
import com.welnelin.systemmonitor.sampler.SampleListener;

import java.util.List;

/**
 * Shows the GPU load graph with the load and the current, lowest and highest GPU clock. The
 * monitor runs only between onResume and onPause, and the graph history outlives the view.
 */
public class GpuFragment extends Fragment implements SampleListener, Runnable {
	private MonitorView monitorView;
	/**
	 * Set by startUpdates and cleared by stopUpdates, so it is null while the fragment is paused.
	 */
	BatteryMonitor statsMonitor;
	TextView usageAvgView;
	TextView speedView;
	TextView minSpeedView;
	TextView maxSpeedView;
	public static int refreshIntervalMs;
	private Context context;
	private Handler handler;
	private static List savedValues;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.handler = new Handler();
		this.context = getActivity();
		// The preference is in seconds with a default of 1, multiplied by 1000. The static value
		// is shared and rewritten on each onCreateView.
		refreshIntervalMs = 1000 * PreferenceManager.getDefaultSharedPreferences(this.context).getInt(getString(StringRes.settings_app_cpu_updatefreq_key), 1);
		View localView = inflater.inflate(LayoutRes.gpu_fragment_layout, null);
		this.monitorView = ((MonitorView) localView.findViewById(ResourceIds.monitorview));
		if (savedValues != null) {
			// Restores the history saved by the last onDestroyView.
			this.monitorView.values.addAll(savedValues);
		}
		this.monitorView.setLabelType(GraphLabelType.PERCENTAGE);
		this.monitorView.setBorders(false, false, false, true);
		this.usageAvgView = ((TextView) localView.findViewById(ResourceIds.usageAvg));
		this.speedView = ((TextView) localView.findViewById(ResourceIds.speedValue));
		this.minSpeedView = ((TextView) localView.findViewById(ResourceIds.minSpeedValue));
		this.maxSpeedView = ((TextView) localView.findViewById(ResourceIds.maxSpeedValue));
		return localView;
	}

	@Override
	public void onDestroyView() {
		// Saves the live list itself; the next onCreateView copies its elements into the new
		// graph.
		savedValues = this.monitorView.values;
		super.onDestroyView();
	}

	@Override
	public void onSampled() {
		// The graph gets a value on every sample; the text updates only while sPageScrolled is
		// set.
		this.monitorView.addValue(this.statsMonitor.getLevel(), CpuStatsConfig.sPageScrolled);
		if (CpuStatsConfig.sPageScrolled) {
			this.handler.post(this);
		}
	}

	@Override
	public void run() {
		if ((getActivity() == null) || isDetached())
			return;
		// Catches a NullPointerException from statsMonitor being nulled by stopUpdates after this
		// run was posted.
		try {
			this.usageAvgView.setText(this.statsMonitor.getLevelText());
			this.speedView.setText(this.statsMonitor.getCurrentNowText());
			this.minSpeedView.setText(this.statsMonitor.getVoltageText());
			this.maxSpeedView.setText(this.statsMonitor.getTemperatureText());
		} catch (NullPointerException e) {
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

	public void stopUpdates() {
		if (this.statsMonitor != null) {
			this.statsMonitor.requestStop();
			this.statsMonitor = null;
		}
	}

	public void startUpdates() {
		// A running monitor is asked to stop before the new one replaces it.
		if (this.statsMonitor != null) {
			stopUpdates();
		}
		this.statsMonitor = new BatteryMonitor(refreshIntervalMs, true, this, true);
	}
}
