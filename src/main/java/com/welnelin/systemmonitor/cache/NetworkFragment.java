/*
 * Builds the network tab and keeps it fed while the fragment is resumed. onCreateView inflates the
 * layout, copies any graph history left in the static lists into the new views, and reads the
 * update interval. startUpdates creates a NetworkMonitor and hands it this fragment as its
 * SampleListener. onSampled adds each sample's byte counts to running totals and pushes speeds
 * into both graphs; while CpuStatsConfig.sPageScrolled is set, it also posts run to the handler so
 * the text labels refresh on the thread that built the view. onPause stops the monitor and drops
 * it.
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
import com.welnelin.systemmonitor.sampler.NetworkMonitor;
import com.welnelin.systemmonitor.sampler.SampleListener;

import java.util.List;

/**
 * Shows mobile and wifi traffic graphs with the last receive and send speeds and the bytes moved
 * since the tab was opened. The monitor runs only between onResume and onPause.
 */
public class NetworkFragment extends Fragment implements SampleListener, Runnable {
	private MonitorView mobileView;
	private MonitorView wifiView;
	NetworkMonitor statsMonitor;
	TextView mobileRecvLast;
	TextView mobileSendLast;
	TextView mobileRecvTotal;
	TextView mobileSendTotal;
	TextView wifiRecvLast;
	TextView wifiSendLast;
	TextView wifiRecvTotal;
	TextView wifiSendTotal;
	/**
	 * Byte totals since this instance was created. They are instance fields, so a new fragment
	 * instance starts them at zero, while the static graph history carries over.
	 */
	long mobileRx;
	long mobileTx;
	long wifiRx;
	long wifiTx;
	/**
	 * Milliseconds, set in onCreateView and read in startUpdates. onCreateView runs before
	 * onResume, so the value is set before the first monitor is built.
	 */
	public static int refreshIntervalMs;
	private Context context;
	private Handler handler;
	/**
	 * Static, so the graph history outlives both the view and the fragment instance, and every
	 * instance shares it.
	 */
	private static List savedMobileValues;
	private static List savedWifiValues;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.handler = new Handler();
		this.context = getActivity();
		// The preference holds whole seconds with a default of 1, so a stored 2 becomes 2000 ms.
		refreshIntervalMs = 1000 * PreferenceManager.getDefaultSharedPreferences(this.context).getInt(getString(StringRes.settings_app_cpu_updatefreq_key), 1);
		View localView = inflater.inflate(LayoutRes.network_fragment_layout, null);
		this.mobileView = ((MonitorView) localView.findViewById(ResourceIds.monitorviewMobile));
		this.wifiView = ((MonitorView) localView.findViewById(ResourceIds.monitorviewWifi));
		// The history is restored before any sample arrives, so the graph continues where it left
		// off instead of starting empty.
		if (savedMobileValues != null) {
			this.mobileView.values.addAll(savedMobileValues);
		}
		if (savedWifiValues != null) {
			this.wifiView.values.addAll(savedWifiValues);
		}
		this.mobileView.setLabelType(GraphLabelType.SPEED);
		this.wifiView.setLabelType(GraphLabelType.SPEED);
		this.mobileView.setBorders(false, false, false, true);
		this.wifiView.setBorders(false, false, false, true);
		this.mobileRecvLast = ((TextView) localView.findViewById(ResourceIds.mobileRecvLast));
		this.mobileSendLast = ((TextView) localView.findViewById(ResourceIds.mobileSendLast));
		this.mobileRecvTotal = ((TextView) localView.findViewById(ResourceIds.mobileRecvTotal));
		this.mobileSendTotal = ((TextView) localView.findViewById(ResourceIds.mobileSendTotal));
		this.wifiRecvLast = ((TextView) localView.findViewById(ResourceIds.wifiRecvLast));
		this.wifiSendLast = ((TextView) localView.findViewById(ResourceIds.wifiSendLast));
		this.wifiRecvTotal = ((TextView) localView.findViewById(ResourceIds.wifiRecvTotal));
		this.wifiSendTotal = ((TextView) localView.findViewById(ResourceIds.wifiSendTotal));
		return localView;
	}

	@Override
	public void onDestroyView() {
		// Keeps the view's own list reference, not a copy; the next onCreateView adds its items
		// into the fresh view's list.
		savedMobileValues = this.mobileView.values;
		savedWifiValues = this.wifiView.values;
		super.onDestroyView();
	}

	@Override
	public void onSampled() {
		// The monitor's fields hold the bytes of the last interval (run formats them as speeds
		// over intervalMs), so adding them up gives bytes moved since sampling began in this
		// instance.
		this.mobileRx += this.statsMonitor.mobileRx;
		this.mobileTx += this.statsMonitor.mobileTx;
		this.wifiRx += this.statsMonitor.wifiRx;
		this.wifiTx += this.statsMonitor.wifiTx;
		addSpeed(this.mobileView, this.statsMonitor.mobileTotal);
		addSpeed(this.wifiView, this.statsMonitor.wifiTotal);
		// Totals keep accumulating even when the flag is clear; the labels show the current sums
		// on the next posted run.
		if (CpuStatsConfig.sPageScrolled) {
			this.handler.post(this);
		}
	}

	/**
	 * The graph holds bytes per second and is scaled to the highest speed it holds.
	 */
	private void addSpeed(MonitorView view, long bytes) {
		// Converts the interval's bytes to bytes per second: 51200 bytes over an intervalMs of 500
		// gives 102400.
		float speed = bytes * 1000f / this.statsMonitor.intervalMs;
		view.addValue(speed, false);
		// Starting at 1 keeps the scale at 1 or more even when every value is zero.
		float max = 1;
		// The peak is recomputed from the whole history on every sample, so it follows whatever
		// values the view holds now. Every element must be a Float for the cast to succeed.
		for (Object v : view.values) {
			max = Math.max(max, (Float) v);
		}
		view.maxValue = max;
		// postInvalidate queues a redraw and can be called from a thread other than the one that
		// owns the view.
		if (CpuStatsConfig.sPageScrolled) {
			view.postInvalidate();
		}
	}

	@Override
	public void run() {
		// A posted run can arrive after the fragment has left its activity; in that case it
		// returns before touching the views.
		if ((getActivity() == null) || isDetached())
			return;
		try {
			// The "last" labels show the latest interval as a speed, and the "total" labels show
			// the accumulated sums as sizes.
			this.mobileRecvLast.setText(Formatters.formatSpeed(this.statsMonitor.mobileRx, this.statsMonitor.intervalMs));
			this.mobileSendLast.setText(Formatters.formatSpeed(this.statsMonitor.mobileTx, this.statsMonitor.intervalMs));
			this.wifiRecvLast.setText(Formatters.formatSpeed(this.statsMonitor.wifiRx, this.statsMonitor.intervalMs));
			this.wifiSendLast.setText(Formatters.formatSpeed(this.statsMonitor.wifiTx, this.statsMonitor.intervalMs));
			this.mobileRecvTotal.setText(Formatters.formatBytes(this.mobileRx));
			this.mobileSendTotal.setText(Formatters.formatBytes(this.mobileTx));
			this.wifiRecvTotal.setText(Formatters.formatBytes(this.wifiRx));
			this.wifiSendTotal.setText(Formatters.formatBytes(this.wifiTx));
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
		// Nulling the field after requestStop makes a repeated call do nothing and lets onResume
		// build a fresh monitor.
		if (this.statsMonitor != null) {
			this.statsMonitor.requestStop();
			this.statsMonitor = null;
		}
	}

	public void startUpdates() {
		// Stopping any existing monitor first ensures this fragment never holds more than one.
		if (this.statsMonitor != null) {
			stopUpdates();
		}
		this.statsMonitor = new NetworkMonitor(refreshIntervalMs, true, this, true);
	}
}
