/*
 * Graphs CPU temperature from a MemoryMonitor and shows its text figures. startUpdates in onResume
 * creates a monitor that calls onSampled with each reading. onSampled adds the value to the graph
 * and, when CpuStatsConfig.sPageScrolled is set, posts run to the handler to refresh the text
 * views. onDestroyView parks the graph's value list in a static field that the next onCreateView
 * copies back.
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
import com.welnelin.systemmonitor.sampler.MemoryMonitor;
import com.welnelin.systemmonitor.sampler.SampleListener;

import java.util.List;

/**
 * Shows the CPU temperature graph with the current, average, lowest and highest reading. The
 * monitor runs only between onResume and onPause, and the graph history outlives the view.
 */
public class CpuTempFragment extends Fragment implements SampleListener, Runnable {
	private MonitorView monitorView;
	/**
	 * Non-null only between startUpdates and stopUpdates.
	 */
	MemoryMonitor statsMonitor;
	TextView currentView;
	TextView avgView;
	TextView minView;
	TextView maxView;
	/**
	 * Static and shared; each onCreateView overwrites it from the preference.
	 */
	public static int refreshIntervalMs;
	private Context context;
	/**
	 * Created in onCreateView, so posted runs execute on the UI thread's looper.
	 */
	private Handler handler;
	private static List savedValues;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.handler = new Handler();
		this.context = getActivity();
		// The preference is in seconds with a default of 1, so the default interval is 1000 ms.
		refreshIntervalMs = 1000 * PreferenceManager.getDefaultSharedPreferences(this.context).getInt(getString(StringRes.settings_app_cpu_updatefreq_key), 1);
		View localView = inflater.inflate(LayoutRes.cpu_temp_fragment_layout, null);
		this.monitorView = ((MonitorView) localView.findViewById(ResourceIds.monitorview));
		if (savedValues != null) {
			// Copies the previous view's history into the new graph.
			this.monitorView.values.addAll(savedValues);
		}
		// tenths of a degree, so the graph's top is 100 degrees
		this.monitorView.maxValue = 1000;
		this.monitorView.setLabelType(GraphLabelType.TEMPERATURE);
		this.monitorView.setBorders(false, false, false, true);
		this.currentView = ((TextView) localView.findViewById(ResourceIds.cpuTempCurrentValue));
		this.avgView = ((TextView) localView.findViewById(ResourceIds.cpuTempAvgValue));
		this.minView = ((TextView) localView.findViewById(ResourceIds.cpuTempMinValue));
		this.maxView = ((TextView) localView.findViewById(ResourceIds.cpuTempMaxValue));
		return localView;
	}

	@Override
	public void onDestroyView() {
		// Keeps a reference to the live list, not a copy, for the next view to restore.
		savedValues = this.monitorView.values;
		super.onDestroyView();
	}

	@Override
	public void onSampled() {
		this.monitorView.addValue(this.statsMonitor.getCurrent(), CpuStatsConfig.sPageScrolled);
		if (CpuStatsConfig.sPageScrolled) {
			this.handler.post(this);
		}
	}

	@Override
	public void run() {
		// A run posted before the fragment left its activity returns without touching views.
		if ((getActivity() == null) || isDetached())
			return;
		// stopUpdates can null statsMonitor before an already posted run executes; the catch then
		// drops that refresh.
		try {
			this.currentView.setText(this.statsMonitor.getCurrentText());
			this.avgView.setText(this.statsMonitor.getAverageText());
			this.minView.setText(this.statsMonitor.getMinText());
			this.maxView.setText(this.statsMonitor.getMaxText());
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
		// An older monitor is asked to stop before a new one is made.
		if (this.statsMonitor != null) {
			stopUpdates();
		}
		this.statsMonitor = new MemoryMonitor(refreshIntervalMs, true, this, true, this.context);
	}
}
