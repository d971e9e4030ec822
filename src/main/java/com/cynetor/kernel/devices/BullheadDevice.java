/*
 * Device profile for one handset. It supplies a name, resource strings and a download folder,
 * caches its colour and per-app profile helpers in inherited fields, and reads thermal_zone8 for
 * the temperature. Frequency limits are written by formatting an echo into a cpufreq sysfs file of
 * cpu0 or of the CPU that CpuCluster.getHighClusterCpu reports, then running it through
 * ShellUtils.runCommands.
 */
package com.cynetor.kernel.devices;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.abstracts.DeviceProfile;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.color_control.BullheadColors;
import com.cynetor.kernel.profiles.ClusterFreqTuningProfiles;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.FileUtils;
import com.cynetor.kernel.utils.ShellUtils;
import com.cynetor.kernel.utils.TemperatureFormatter;

import java.util.ArrayList;
import java.util.Locale;

public class BullheadDevice extends DeviceProfile {

    @Override public boolean isSupported() {
        return true;
    }

    @Override public String getDevice() {
        return "Nexus 5X";
    }

    @Override public String getRootDir() {
        return App.getResString(R.string.bullhead_boot_img_blk);
    }

    @Override public String getBaseDir() {
        // getKernelHost() is concatenated directly with the folder, so it needs a trailing "/".
        // For host "h/" and androidRelease "r", the path is "h/" + folder + "/r/".
        return String.format(Locale.US,
                "%s%s/%s/", getKernelHost(), "Nexus5X", androidRelease);
    }

    @Override public String getPlatform() {
        return App.getResString(R.string.bullhead_xda_url);
    }

    @Override public AbstractColors getColorsInstance() {
        // Created only while the inherited field is null, so every later call returns the first
        // BullheadColors.
        if(colors == null) {
            colors = new BullheadColors();
        }

        return colors;
    }

    @Override public PerAppProfilesAbstract getPerAppProfilesInstance() {
        if(perAppProfiles == null) {
            perAppProfiles = new ClusterFreqTuningProfiles();
        }

        return perAppProfiles;
    }

    @Override public String getTempNotSupported() {
        String temp = FileUtils.readFileOrDefault("/sys/devices/virtual/thermal/thermal_zone8/temp");

        return TemperatureFormatter.formatTemperature(temp);
    }

    @Override public void setMaxFrequency(String freq, int cluster) {
        int chooseCpu;

        // Only cluster 0 picks cpu0; every other value picks the high-cluster CPU. If that CPU is
        // 4 and freq is "F", the command is echo F >
        // /sys/devices/system/cpu/cpu4/cpufreq/scaling_max_freq.
        if(cluster == 0) {
            chooseCpu = 0;
        } else {
            chooseCpu = CpuCluster.getHighClusterCpu();
        }

        // Formatting with Locale.US keeps the CPU number in ASCII digits on any locale.
        String command = String.format(
                Locale.US, "echo %s > /sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq", freq, chooseCpu);
        ShellUtils.runCommands(command);
    }

    @Override public void setMinFrequency(String freq, int cluster) {
        int chooseCpu;

        // Picks the CPU the same way as setMaxFrequency and writes scaling_min_freq instead.
        if(cluster == 0) {
            chooseCpu = 0;
        } else {
            chooseCpu = CpuCluster.getHighClusterCpu();
        }

        String command = String.format(
                Locale.US, "echo %s > /sys/devices/system/cpu/cpu%d/cpufreq/scaling_min_freq", freq, chooseCpu);
        ShellUtils.runCommands(command);
    }

    @Override public ArrayList getUnusedList() {
        // The high-cluster frequency list is read on the first call and reused. If it comes back
        // null, the next call reads it again.
        if(cachedTunables == null) {
            cachedTunables = CpuUtils.getHighClusterFrequencies();
        }

        return cachedTunables;
    }

    @Override public boolean isInitialized() {
        return true;
    }
}
