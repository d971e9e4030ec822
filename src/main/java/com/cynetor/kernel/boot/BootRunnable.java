/*
 * Walks App.prefs once and skips entries that are not existing absolute paths with string values.
 * Each remaining entry is routed by its key: frequency keys go to App.device with a cluster
 * selector, the cpu0 governor goes to CpuUtils, the strong vibrator value goes through
 * VibratorUtils, and everything else is echoed into its path through the shell.
 */
package com.cynetor.kernel.boot;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.ShellUtils;
import com.cynetor.kernel.utils.VibratorUtils;

import java.io.File;
import java.util.Locale;
import java.util.Map;

/**
 * Writes back the values kept "on boot": every preference whose key is an existing sysfs or
 * procfs path and whose value is a string.
 */
class BootRunnable implements Runnable {

    final BootService service;

    BootRunnable(BootService service) {
        this.service = service;
    }

    @Override
    public void run() {
        for (Map.Entry<String, ?> entry : App.prefs.getAll().entrySet()) {
            String key = entry.getKey();
            // The File check drops saved paths whose node does not exist on the running kernel, so
            // no write is attempted for them.
            if (!key.startsWith("/") || !(entry.getValue() instanceof String) || !new File(key).exists())
                continue;
            String value = (String) entry.getValue();

            // the frequency setters take a cluster selector: 1 or 0 for one of two clusters, -1 for every CPU
            if (key.contains("max_freq")) {
                // contains() matches any key with max_freq in it, and it is tested before
                // min_freq. Once clusters are known, with the high cluster CPU at 4 for example,
                // the cpu4 scaling_max_freq key gets 1 and every other max_freq key gets 0.
                if (App.device.isInitialized()) {
                    // Locale.US keeps the CPU number in ASCII digits whatever the device locale,
                    // so the comparison with the stored key holds.
                    if (key.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq", CpuCluster.getHighClusterCpu())))
                        App.device.setMaxFrequency(value, 1);
                    else
                        App.device.setMaxFrequency(value, 0);
                } else {
                    App.device.setMaxFrequency(value, -1);
                }

            } else if (key.contains("min_freq")) {
                if (App.device.isInitialized()) {
                    if (key.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_min_freq", CpuCluster.getHighClusterCpu())))
                        App.device.setMinFrequency(value, 1);
                    else
                        App.device.setMinFrequency(value, 0);
                } else {
                    App.device.setMinFrequency(value, -1);
                }

            } else if (key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")) {
                CpuUtils.setGovernor(value);

            } else if (key.equals("/sys/devices/virtual/timed_output/vibrator/vmax_mv_strong")) {
                // The strong vibrator value is kept as a percent, as FileTunable writes it.
                ShellUtils.runCommands(VibratorUtils.buildWriteCommand(value));

            } else {
                // Any other existing path gets its saved string written as-is through the
                // formatted echo command.
                ShellUtils.runCommands(service.getString(R.string.echo, key, value));
            }
        }
    }
}
