/*
 * Runnable that copies a HistoryFragment's accumulated stats into its text views and redraws the
 * chart. Frequency values below 1 show as "Offline", and usage values are formatted as
 * percentages.
 */
package com.welnelin.systemmonitor.historybg;

import com.welnelin.systemmonitor.format.Formatters;

class HistoryFragmentUpdater implements Runnable {

    final HistoryFragment fragment;

    HistoryFragmentUpdater(HistoryFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        // A posted run can arrive after the fragment has left its activity; in that case nothing
        // is touched.
        if (fragment.getActivity() == null || fragment.isDetached())
            return;
        int mostFrequent = mostFrequentValue();
        // Placeholder entries carry 0, so a history dominated by gaps shows Offline here.
        fragment.freqAvgView.setText(mostFrequent < 1 ? "Offline" : Formatters.formatFrequency(mostFrequentValue()));
        fragment.freqMinView.setText(fragment.minFrequency < 1 ? "Offline" : Formatters.formatFrequency(fragment.minFrequency));
        fragment.freqMaxView.setText(fragment.maxFrequency < 1 ? "Offline" : Formatters.formatFrequency(fragment.maxFrequency));
        fragment.freqLastView.setText(fragment.lastEntry.usage[0] < 1 ? "Offline" : Formatters.formatFrequency(fragment.lastEntry.usage[0]));

        // Example: loads of 20, 40 and 0 give 60 / 3 = 20. entryCount is at least 1 because
        // posting happens only for non-empty lists.
        fragment.usageAvgView.setText(Formatters.formatPercent(fragment.totalUsage / fragment.entryCount));
        fragment.usageMaxView.setText(Formatters.formatPercent(fragment.maxUsage));
        fragment.usageMinView.setText(Formatters.formatPercent(fragment.minUsage));
        fragment.usageLastView.setText(Formatters.formatPercent(fragment.lastEntry.loads[0]));
        fragment.monitorView.invalidate();
    }

    // Returns the value that was seen most often.
    private int mostFrequentValue() {
        int value = 0;
        int frequency = 0;
        for (Integer i : fragment.frequencyCounts.keySet()) {
            Integer value_frequency = fragment.frequencyCounts.get(i);
            // The comparison is strict, so on a tie the first key met in HashMap iteration wins.
            // An empty map returns 0, which shows as Offline.
            if (value_frequency > frequency) {
                frequency = value_frequency;
                value = i;
            }
        }
        return value;
    }
}
