/*
 * Handles a pick in the ListTunables dialog. It takes the raw entry at the picked index, converts
 * it to the form the target file needs, applies it to the activity's fileTunable, posts a
 * TunableHolder to App.pluginManager, and finishes the activity. CPU frequency paths are resolved
 * by prefix against the little-cluster list, or against the big-cluster list when the device is
 * initialized and the path contains cpu4. GPU max, min and clock paths go through
 * FrequencyUtils.matchGpuFrequency. Any other path has the entry written unchanged.
 */
package com.cynetor.kernel.activities;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.TunableHolder;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.FrequencyUtils;

import java.util.ArrayList;
import java.util.Locale;

class TunableChoiceCallback implements MaterialDialog.ListCallback {

    final SocTunablesAbstractActivity$ListTunables tunables;

    TunableChoiceCallback(SocTunablesAbstractActivity$ListTunables tunables) {
        this.tunables = tunables;
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
        // The raw entry is taken by index from tunables, not the displayed label in
        // charSequence.
        String tunable = (String) tunables.tunables.get(i);
        // The CPU number is only used to build the per-CPU hispeed_freq path below. A path naming
        // cpu4 switches it to the high cluster's CPU, but only on an initialized device.
        int cpu = CpuCluster.getLowClusterCpu();
        if (App.device.isInitialized() && tunables.fileTunable.path.contains("cpu4")) {
            cpu = CpuCluster.getHighClusterCpu();
        }

        // Paths must match exactly. A per-CPU hispeed_freq path for any CPU number other than the
        // one computed above falls through to the unchanged case.
        if (tunables.fileTunable.path.equals(String.format(Locale.US,
                "/sys/devices/system/cpu/cpu%d/cpufreq/interactive/hispeed_freq",
                cpu))
                || tunables.fileTunable.path.equals(
                "/sys/devices/system/cpu/cpufreq/interactive/hispeed_freq")
                || tunables.fileTunable.path.equals(
                "/sys/devices/system/cpu/cpufreq/interactive/sync_freq")
                || tunables.fileTunable.path.equals("/sys/devices/system/cpu/cpufreq/interactive" +
                "/input_boost_freq")
                || tunables.fileTunable.path.equals("/sys/devices/system/cpu/cpufreq/interactive" +
                "/screen_off_maxfreq")
                || tunables.fileTunable.path.equals("/sys/module/cpu_boost/parameters/input_boost_freq")
                || tunables.fileTunable.path.equals("/sys/module/cpu_boost/parameters/sync_threshold")
                || tunables.fileTunable.path.equals("/sys/devices/system/cpu/cpufreq/conservative" +
                "/input_boost_freq")
                || tunables.fileTunable.path.equals("/sys/class/misc/mako_hotplug_control" +
                "/cpufreq_unplug_limit")) {
            // Prefix matching maps the picked entry back to a full entry of a cluster list. A cpu4
            // path on an initialized device searches getUnusedList(); every other case searches
            // getCachedFiles().
            if (App.device.isInitialized()) {
                // Choose which cluster list to use. Little by default
                ArrayList<String> chosenList =
                        App.device.getCachedFiles();
                if (tunables.fileTunable.path.contains("cpu4")) {
                    chosenList =
                            App.device.getUnusedList();
                }
                tunable = CpuUtils.findByPrefix(chosenList, tunable);
            } else {
                tunable = CpuUtils.findByPrefix(App.device
                        .getCachedFiles(), tunable);
            }
        } else if (tunables.fileTunable.path.equals(
                "/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/max_freq") ||
                tunables.fileTunable.path.equals("/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/min_freq") ||
                tunables.fileTunable.path.equals("/sys/class/kgsl/kgsl-3d0/max_gpuclk")) {
            tunable = FrequencyUtils.matchGpuFrequency(tunable);
        }

        tunables.fileTunable.applyValue(tunable);
        App.pluginManager.post(new
                TunableHolder(tunables.fileTunable));
        tunables.finish();
    }

}
