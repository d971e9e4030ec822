/*
 * Sends a click on a CPU tunable row to the screen that edits it, using the FileTunable stored as
 * the clicked view's tag. A frequency limit path opens a list dialog of that CPU's frequencies in
 * MHz. The governor path opens the same dialog with the device's cached tunables. The voltage
 * table opens a voltages screen, and any other path opens the generic tunables screen; both of
 * these last two launch through App.mainHandler after 200 ms.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.view.View;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.FileTunable;

import java.util.Locale;

class ItemClickListener implements View.OnClickListener {
    /**
     * Gives access to adapter.manager, the fragment that starts each activity; the launch
     * runnables also reach it through this field.
     */
    final CpuManager$ItemsAdapter adapter;

    ItemClickListener(CpuManager$ItemsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Every row view must carry its FileTunable as its tag, or the path reads below fail.
        final FileTunable fileTunable = (FileTunable) v.getTag();

        // Special inclusion for Max and Min CPU frequencies to have access to dialog
        if (fileTunable.path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq") ||
                fileTunable.path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq") ||
                fileTunable.path.equals("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq") ||
                fileTunable.path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq", CpuCluster.getHighClusterCpu())) ||
                fileTunable.path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_min_freq", CpuCluster.getHighClusterCpu()))) {
            // The cpu0 paths, cpuinfo_min_freq included, list cpu0's frequencies. Only the two
            // high-cluster paths switch to that cluster's CPU; e.g. if getHighClusterCpu returns
            // 4, cpu4/cpufreq/scaling_max_freq gives targetCpu 4.
            int targetCpu = 0;

            if (fileTunable.path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq", CpuCluster.getHighClusterCpu())) ||
                    fileTunable.path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_min_freq", CpuCluster.getHighClusterCpu())))
                targetCpu = CpuCluster.getHighClusterCpu();

            // Launch dialog to handle CPU freq changes
            final Intent intent = new Intent(adapter.manager.getActivity(), CpuManager$ListTunables.class);
            intent.putExtra("fileTunable", fileTunable);
            // Frequencies are read for targetCpu and converted to a MHz list before they go to the
            // dialog under the tunables key.
            intent.putExtra("tunables", CpuUtils.toMhzList(CpuUtils.getFrequencies(targetCpu)));
            adapter.manager.startActivity(intent);
        } else if (fileTunable.path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")) {
            // Launch dialog to handle governor changes
            final Intent intent = new Intent(adapter.manager.getActivity(), CpuManager$ListTunables.class);
            intent.putExtra("fileTunable", fileTunable);
            intent.putExtra("tunables", App.device.getCachedTunables());
            adapter.manager.startActivity(intent);
        } else if (fileTunable.path.equals("/sys/devices/system/cpu/cpu0/cpufreq/UV_mV_table")) {
            // Launch voltages activity
            App.mainHandler.postDelayed(new VoltagesLaunchRunnable(this), 200);
        } else {
            // Delayed by 200 ms like the voltages launch; SocTunablesLaunchRunnable removes its
            // own pending callbacks after it starts the activity.
            App.mainHandler.postDelayed(new SocTunablesLaunchRunnable(this, fileTunable), 200);
        }
    }
}
