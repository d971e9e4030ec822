/*
 * Graphs disk busy percentage from a DiskMonitor and shows read and write rates plus running byte
 * totals. Each onSampled adds the monitor's readBytes and writeBytes to totalRead and totalWrite
 * and the busy percent to the graph. Then, while CpuStatsConfig.sPageScrolled is set, it posts run
 * to write all six text views. The monitor lives from onResume to onPause, and the graph's values
 * persist across views through a static list.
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
import com.welnelin.systemmonitor.format.Formatters;
import com.welnelin.systemmonitor.sampler.DiskMonitor;
import com.welnelin.systemmonitor.sampler.SampleListener;

import java.util.List;

/**
 * Shows the disk busy graph, the read and write speeds and the bytes read and written since the
 * tab was opened. The monitor runs only between onResume and onPause.
 */
public class IoFragment extends Fragment implements SampleListener, Runnable {
	private MonitorView monitorView;
	DiskMonitor statsMonitor;
	TextView readSpeedView;
	TextView writeSpeedView;
	TextView throughputView;
	TextView totalReadView;
	TextView totalWriteView;
	TextView totalTotalView;
	/**
	 * Instance fields: they keep growing across pause and resume and start again at zero only with
	 * a new fragment instance.
	 */
	long totalRead;
	long totalWrite;
	public static int refreshIntervalMs;
	private Context context;
	private Handler handler;
	private static List savedValues;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.handler = new Handler();
		this.context = getActivity();
		// The preference is in seconds with a default of 1, so the interval is 1000 ms by default;
		// the static field is shared.
		refreshIntervalMs = 1000 * PreferenceManager.getDefaultSharedPreferences(this.context).getInt(getString(StringRes.settings_app_cpu_updatefreq_key), 1);
		View localView = inflater.inflate(LayoutRes.io_fragment_layout, null);
		this.monitorView = ((MonitorView) localView.findViewById(ResourceIds.monitorview));
		if (savedValues != null) {
			// Refills the graph with the history left by the previous view.
			this.monitorView.values.addAll(savedValues);
		}
		this.monitorView.setLabelType(GraphLabelType.PERCENTAGE);
		this.monitorView.setBorders(false, false, false, true);
		this.readSpeedView = ((TextView) localView.findViewById(ResourceIds.readSpeedValue));
		this.writeSpeedView = ((TextView) localView.findViewById(ResourceIds.writeSpeedValue));
		this.throughputView = ((TextView) localView.findViewById(ResourceIds.throughputValue));
		this.totalReadView = ((TextView) localView.findViewById(ResourceIds.totalRead));
		this.totalWriteView = ((TextView) localView.findViewById(ResourceIds.totalWrite));
		this.totalTotalView = ((TextView) localView.findViewById(ResourceIds.totalTotal));
		return localView;
	}

	@Override
	public void onDestroyView() {
		// Stores a reference to the live list for the next onCreateView to copy from.
		savedValues = this.monitorView.values;
		super.onDestroyView();
	}

	@Override
	public void onSampled() {
		// The totals add up each sample's readBytes and writeBytes; for example, samples of 4096
		// and 8192 read bytes make totalRead 12288.
		this.totalRead += this.statsMonitor.readBytes;
		this.totalWrite += this.statsMonitor.writeBytes;
		this.monitorView.addValue(this.statsMonitor.busyPercent, CpuStatsConfig.sPageScrolled);
		if (CpuStatsConfig.sPageScrolled) {
			this.handler.post(this);
		}
	}

	@Override
	public void run() {
		// Skips the update once the fragment has no activity or is detached.
		if ((getActivity() == null) || isDetached())
			return;
		// A NullPointerException, for example from statsMonitor being cleared by stopUpdates after
		// this run was posted, skips the refresh.
		try {
			this.readSpeedView.setText(this.statsMonitor.getReadText());
			this.writeSpeedView.setText(this.statsMonitor.getWriteText());
			this.throughputView.setText(this.statsMonitor.getBusyText());
			this.totalReadView.setText(Formatters.formatBytes(this.totalRead));
			this.totalWriteView.setText(Formatters.formatBytes(this.totalWrite));
			// The combined line is the sum of both totals.
			this.totalTotalView.setText(Formatters.formatBytes(this.totalRead + this.totalWrite));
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
		// Asks an existing monitor to stop before a new one is made.
		if (this.statsMonitor != null) {
			stopUpdates();
		}
		this.statsMonitor = new DiskMonitor(refreshIntervalMs, true, this, true);
	}
}
