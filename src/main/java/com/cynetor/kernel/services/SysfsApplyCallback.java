/*
 * Handles the output of the command applyProfile builds from R.string.cat for one profile entry.
 * It first saves that live value as the key's default, then writes the profile's value. Frequency
 * keys go through App.device with a cluster selector, the cpu0 governor goes through CpuUtils, and
 * every other path goes through a shell write.
 */
package com.cynetor.kernel.services;

import c.a.a.o;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.ShellUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.List;
import java.util.Locale;

class SysfsApplyCallback implements o {

    final PerAppProfilesService service;

    final String key;
    final String value;

    SysfsApplyCallback(PerAppProfilesService service, String key, String value) {
        this.service = service;

        this.key = key;
        this.value = value;
    }

    @Override
    public void a(int id, int returnCode, List output) {
        String liveValue = StringUtils.join(output, "\t");
        // The value is saved before writing, under the original cpuinfo_ key even though the
        // command used the scaling_ path, so the restore branch matches the same key.
        service.saveDefaultPref(key, liveValue);

        // the frequency setters take a cluster selector: 1 or 0 for one of two clusters, -1 for every CPU
        if (key.contains("max_freq")) {
            if (App.device.isInitialized()) {
                // For example, if getHighClusterCpu() returns 4, only
                // .../cpu4/cpufreq/cpuinfo_max_freq selects 1.
                if (key.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq", CpuCluster.getHighClusterCpu())))
                    App.device.setMaxFrequency(value, 1);
                else
                    App.device.setMaxFrequency(value, 0);

            } else {
                App.device.setMaxFrequency(value, -1);
            }

        } else if (key.contains("min_freq")) {
            if (App.device.isInitialized()) {
                if (key.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq", CpuCluster.getHighClusterCpu())))
                    App.device.setMinFrequency(value, 1);
                else
                    App.device.setMinFrequency(value, 0);

            } else {
                App.device.setMinFrequency(value, -1);
            }

        } else if (key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")) {
            CpuUtils.setGovernor(value);

        } else {
            ShellUtils.runCommands(service.getString(R.string.echo, key, value));
        }
    }
}
