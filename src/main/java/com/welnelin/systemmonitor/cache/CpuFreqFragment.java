/*
 * Reads cpu0's frequency table, subtracts a stored baseline per frequency, turns the remainder
 * into percentages and fills the chart and four stat rows. showStates runs on every resume and
 * after a reset, and readStates is the only reader of the file. resetTimes links the two: a reset
 * stores the raw times that showStates later subtracts.
 */
package com.welnelin.systemmonitor.cache;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnelin.systemmonitor.FrequenciesPieChart;
import com.welnelin.systemmonitor.ProcessEntry;
import com.welnelin.systemmonitor.color.LayoutRes;
import com.welnelin.systemmonitor.color.MenuResources;
import com.welnelin.systemmonitor.color.ResourceIds;
import com.welnelin.systemmonitor.format.CpuFrequencyState;
import com.welnelin.systemmonitor.format.Formatters;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Shows how long the first core spent at each frequency, from cpufreq's time_in_state, as a ring
 * chart and the four most used states. Reset counts from the moment it is chosen.
 */
public class CpuFreqFragment extends Fragment {
	private static final String TIME_IN_STATE = "/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state";

	/**
	 * Times read at the last reset, by frequency, subtracted from later readings.
	 */
	private static Map<Integer, Long> resetTimes = new HashMap<>();

	private View rootView;
	private FrequenciesPieChart pieChart;
	private TextView fileNotFoundView;
	private TextView[] statTitles;
	private TextView[] statValues;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(LayoutRes.cpu_freqs_fragment_layout, null);
		this.pieChart = (FrequenciesPieChart) this.rootView.findViewById(ResourceIds.pie);
		this.fileNotFoundView = (TextView) this.rootView.findViewById(ResourceIds.freqsFileNotFound);
		this.statTitles = new TextView[]{
				(TextView) this.rootView.findViewById(ResourceIds.statTitle0),
				(TextView) this.rootView.findViewById(ResourceIds.statTitle1),
				(TextView) this.rootView.findViewById(ResourceIds.statTitle2),
				(TextView) this.rootView.findViewById(ResourceIds.statTitle3)};
		this.statValues = new TextView[]{
				(TextView) this.rootView.findViewById(ResourceIds.statValue0),
				(TextView) this.rootView.findViewById(ResourceIds.statValue1),
				(TextView) this.rootView.findViewById(ResourceIds.statValue2),
				(TextView) this.rootView.findViewById(ResourceIds.statValue3)};
		// Needed for onCreateOptionsMenu to be called and the reset item to show.
		setHasOptionsMenu(true);
		return this.rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rereads the file each time the fragment comes back, so the figures are fresh.
		showStates();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(MenuResources.cpu_freqs_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == ResourceIds.resetFrequencies) {
			List<CpuFrequencyState> states = readStates();
			// If the file cannot be read, the old baseline is kept and showStates shows the
			// not-found message.
			if (states != null) {
				// Cleared first, so frequencies absent from the new reading keep no old baseline.
				resetTimes.clear();
				for (CpuFrequencyState state : states) {
					resetTimes.put(state.frequency, state.time);
				}
			}
			showStates();
			return true;
		}
		return false;
	}

	/**
	 * Lines of time_in_state read "frequency time", the time in units of 10 ms. Returns null when
	 * the file cannot be read.
	 */
	private static List<CpuFrequencyState> readStates() {
		try {
			List<CpuFrequencyState> states = new LinkedList<>();
			BufferedReader reader = new BufferedReader(new FileReader(TIME_IN_STATE));
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				String[] parts = line.trim().split("\\s+");
				// Blank or one-field lines are skipped. A field that is not a number makes
				// parseInt or parseLong throw, which returns null for the whole file.
				if (parts.length < 2)
					continue;
				states.add(new CpuFrequencyState(Integer.parseInt(parts[0]), Long.parseLong(parts[1])));
			}
			reader.close();
			return states;
		} catch (Exception e) {
			return null;
		}
	}

	private void showStates() {
		List<CpuFrequencyState> states = readStates();
		// An empty table is treated like a missing file.
		if (states == null || states.isEmpty()) {
			this.fileNotFoundView.setVisibility(View.VISIBLE);
			this.pieChart.setVisibility(View.GONE);
			for (int i = 0; i < 4; i++) {
				this.statTitles[i].setVisibility(View.GONE);
				this.statValues[i].setVisibility(View.GONE);
			}
			return;
		}
		this.fileNotFoundView.setVisibility(View.GONE);
		this.pieChart.setVisibility(View.VISIBLE);

		long total = 0;
		for (CpuFrequencyState state : states) {
			Long reset = resetTimes.get(state.frequency);
			if (reset != null) {
				// Clamped at zero, so a counter lower than its baseline gives no negative time;
				// for example, 500 read against a baseline of 300 leaves 200.
				state.time = Math.max(0, state.time - reset);
			}
			total += state.time;
		}
		for (CpuFrequencyState state : states) {
			// With a total of 800, a time of 200 gives 25. A total of zero, as right after a
			// reset, gives 0 for all.
			state.percentage = total > 0 ? state.time * 100f / total : 0;
		}
		// Orders by CpuFrequencyState's own comparison; the first four entries of this order fill
		// the stat rows.
		Collections.sort(states);

		List<ProcessEntry> slices = new LinkedList<>();
		for (CpuFrequencyState state : states) {
			// Zero-time states stay in the list for the rows but get no chart slice.
			if (state.time == 0)
				continue;
			ProcessEntry pe = new ProcessEntry();
			pe.packageName = state.label;
			pe.name = Formatters.formatPercent(state.percentage);
			pe.cpuUsage = state.percentage;
			pe.timestamp = state.time;
			slices.add(pe);
		}
		this.pieChart.setValuesWithSelection(slices, 0);

		// Rows beyond the number of states are hidden.
		for (int i = 0; i < 4; i++) {
			if (i < states.size()) {
				CpuFrequencyState state = states.get(i);
				this.statTitles[i].setText(state.label);
				this.statValues[i].setText(Formatters.formatPercent(state.percentage) + " - "
						+ Formatters.formatDuration(state.time * 10, getActivity()));
				this.statTitles[i].setVisibility(View.VISIBLE);
				this.statValues[i].setVisibility(View.VISIBLE);
			} else {
				this.statTitles[i].setVisibility(View.GONE);
				this.statValues[i].setVisibility(View.GONE);
			}
		}
	}
}
