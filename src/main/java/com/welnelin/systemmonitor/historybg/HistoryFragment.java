/*
 * Shows CPU history as a chart plus usage and frequency summaries. On view creation it loads
 * either the saved history (SEE_ONLY) or the live service list. It accumulates a total, min, max
 * and a count map of usage[0] values, and feeds each point to the chart. Live instances register
 * with the service; each update either rebuilds everything or adds only the newest entry. Text
 * views are refreshed by posting HistoryFragmentUpdater to a handler created during view creation.
 */
package com.welnelin.systemmonitor.historybg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnelin.systemmonitor.R;
import com.welnelin.systemmonitor.TimeMonitorView;
import com.welnelin.systemmonitor.battery.TimeValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryFragment extends Fragment implements HistoryListener {

    private View rootView;
    private Handler handler;
    TimeMonitorView monitorView;
    TextView usageAvgView, usageMinView, usageMaxView, usageLastView, freqAvgView, freqMinView, freqMaxView, freqLastView;
    /**
     * True when viewing a saved history. Such fragments never register for live updates.
     */
    private boolean seeOnly;

    float totalUsage;
    float maxUsage;
    float minUsage;
    int maxFrequency;
    int minFrequency;
    /**
     * Maps each usage[0] value to how many entries had it. The updater shows the most common one.
     */
    Map<Integer, Integer> frequencyCounts;

    HistoryEntry lastEntry;
    /**
     * entryCount is the divisor for the average, and lastEntry supplies the "last" figures.
     */
    int entryCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null SEE_ONLY argument marks a saved view. onDestroy repeats the same check, so
        // only registered fragments unregister.
        seeOnly = getArguments() != null && getArguments().getString("SEE_ONLY") != null;
        if (!seeOnly)
            HistoryBgService.fragmentListeners.add(this);
    }

    @Override
    public void onDestroy() {
        if (!seeOnly)
            HistoryBgService.fragmentListeners.remove(this);
        super.onDestroy();
    }

    @Override
    @SuppressLint("UseSparseArrays")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        handler = new Handler();
        rootView = inflater.inflate(R.layout.cpu_fragment_history_layout, null);
        monitorView = (TimeMonitorView) rootView.findViewById(R.id.monitorview);
        monitorView.clearEntries();

        usageAvgView = (TextView) rootView.findViewById(R.id.usageAvg);
        usageMinView = (TextView) rootView.findViewById(R.id.usageMin);
        usageMaxView = (TextView) rootView.findViewById(R.id.usageMax);
        usageLastView = (TextView) rootView.findViewById(R.id.usageLast);
        freqAvgView = (TextView) rootView.findViewById(R.id.freqAvg);
        freqMinView = (TextView) rootView.findViewById(R.id.freqMin);
        freqMaxView = (TextView) rootView.findViewById(R.id.freqMax);
        freqLastView = (TextView) rootView.findViewById(R.id.freqLast);

        // The min trackers start at their highest values (100 and Integer.MAX_VALUE) so the first
        // entry replaces them.
        totalUsage = 0;
        minUsage = 100;
        maxUsage = 0;
        maxFrequency = 0;
        minFrequency = Integer.MAX_VALUE;
        frequencyCounts = new HashMap<Integer, Integer>();

        if (seeOnly) {
            loadEntries(HistoryBgActivity.savedHistory.cpuList);
        } else {
            // Locks the same list the CPU callback locks, so iteration does not overlap an append.
            synchronized (HistoryBgService.cpuHistory) {
                loadEntries(HistoryBgService.cpuHistory);
            }
        }

        return rootView;
    }

    private void loadEntries(List<HistoryEntry> entries) {
        entryCount = entries.size();
        // With no entries the method returns before lastEntry is set and before posting. The
        // updater therefore never runs on an empty history.
        if (entryCount == 0)
            return;
        lastEntry = entries.get(entryCount - 1);
        for (HistoryEntry e : entries) {
            addEntry(e);
        }
        postUpdate();
    }

    @Override
    public void onHistoryUpdated(boolean changed) {
        // True means fillers were inserted mid-list, so all stats and the chart are rebuilt from
        // the full list.
        if (changed) {
            totalUsage = 0;
            frequencyCounts.clear();
            minUsage = 100;
            maxUsage = 0;
            maxFrequency = 0;
            minFrequency = Integer.MAX_VALUE;
            monitorView.clearEntries();
            synchronized (HistoryBgService.cpuHistory) {
                loadEntries(HistoryBgService.cpuHistory);
            }
        } else {
            // The fast path adds only the newest entry. The list is non-empty because the callback
            // has just appended to it.
            entryCount = HistoryBgService.cpuHistory.size();
            lastEntry = HistoryBgService.cpuHistory.get(entryCount - 1);
            addEntry(lastEntry);
            postUpdate();
        }
    }

    private void addEntry(HistoryEntry e) {
        // Negative loads are clamped to 0 in the entry itself, so the stored entry changes too.
        e.loads[0] = Math.max(0, e.loads[0]);
        totalUsage += e.loads[0];
        minUsage = Math.min(minUsage, e.loads[0]);
        maxUsage = Math.max(maxUsage, e.loads[0]);
        // Counts occurrences of usage[0], which is displayed as a frequency. For example, 1200,
        // 1200 and 800 give {1200:2, 800:1}.
        Integer freq = frequencyCounts.get(e.usage[0]);
        freq = freq == null ? 0 : freq;
        frequencyCounts.put(e.usage[0], freq + 1);
        minFrequency = Math.min(minFrequency, e.usage[0]);
        maxFrequency = Math.max(maxFrequency, e.usage[0]);
        monitorView.addEntry(new TimeValue(e.timestamp, e.loads[0]));
    }

    private void postUpdate() {
        // Text views are updated through the handler rather than directly, since this can run from
        // a sampling callback.
        handler.post(new HistoryFragmentUpdater(this));
    }
}
