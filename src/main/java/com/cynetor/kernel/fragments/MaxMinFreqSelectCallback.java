/*
 * Applies a CPU value picked in the CpuManager$ListTunables dialog. The tunable path picks the
 * action: a path containing max sets the maximum frequency, one containing min sets the minimum,
 * and any other path is treated as a governor. Frequencies are matched by prefix against a list
 * from App.device, reported to App.device with a cluster argument and written to the tunable; then
 * a TunableHolder goes to App.pluginManager.c and the screen finishes.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.TunableHolder;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.CpuUtils;

import java.util.Locale;

class MaxMinFreqSelectCallback implements MaterialDialog.ListCallback {
    final CpuManager$ListTunables listTunables;

    MaxMinFreqSelectCallback(CpuManager$ListTunables listTunables) {
        this.listTunables = listTunables;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence charSequence) {
        String newValue = (String) listTunables.tunables.get(position);
        String value;
        // The max test runs before min, so a path containing both substrings is handled as a
        // maximum frequency.
        if (listTunables.fileTunable.path.contains("max")) {
            if (App.device.isInitialized()) {
                // With an initialized device, only the high cluster's scaling_max_freq path, e.g.
                // cpu4 when getHighClusterCpu returns 4, uses getUnusedList and argument 1; every
                // other max path uses getCachedFiles with 0.
                if (listTunables.fileTunable.path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq", new Object[]{Integer.valueOf(CpuCluster.getHighClusterCpu())}))) {
                    // The selected text is matched by prefix against the list, and that match, not
                    // the raw text, is what gets applied.
                    value = CpuUtils.findByPrefix(App.device.getUnusedList(), newValue);
                    App.device.setMaxFrequency(value, 1);
                } else {
                    value = CpuUtils.findByPrefix(App.device.getCachedFiles(), newValue);
                    App.device.setMaxFrequency(value, 0);
                }
            } else {
                // Uninitialized device: getCachedFiles and argument -1 are used whatever the path.
                value = CpuUtils.findByPrefix(App.device.getCachedFiles(), newValue);
                App.device.setMaxFrequency(value, -1);
            }
            listTunables.fileTunable.applyValue(value);
        } else if (listTunables.fileTunable.path.contains("min")) {
            // Same cluster split as the max branch, checked against the high cluster's
            // scaling_min_freq path.
            if (App.device.isInitialized()) {
                if (listTunables.fileTunable.path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_min_freq", new Object[]{Integer.valueOf(CpuCluster.getHighClusterCpu())}))) {
                    value = CpuUtils.findByPrefix(App.device.getUnusedList(), newValue);
                    App.device.setMinFrequency(value, 1);
                } else {
                    value = CpuUtils.findByPrefix(App.device.getCachedFiles(), newValue);
                    App.device.setMinFrequency(value, 0);
                }
            } else {
                value = CpuUtils.findByPrefix(App.device.getCachedFiles(), newValue);
                App.device.setMinFrequency(value, -1);
            }
            listTunables.fileTunable.applyValue(value);
        } else {
            // Governor case: the selected text is applied as is, with no prefix lookup.
            CpuUtils.setGovernor(newValue);
            listTunables.fileTunable.applyValue(newValue);
        }
        App.pluginManager.c(new TunableHolder(listTunables.fileTunable));
        listTunables.finish();
    }
}
