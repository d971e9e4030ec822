/*
 * Builds one ordered map from localized control labels to sysfs paths. On an initialized device
 * the entries are split by CPU cluster, and otherwise cpu0 paths are used. The single instance is
 * created when the class initializes, so App's strings and device must be usable before
 * getInstance is first called.
 */
package com.cynetor.kernel.utils;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Locale;

public class ControlPaths {

    /**
     * LinkedHashMap keeps insertion order, so anyone iterating it sees entries in the order they
     * are put below. A repeated label would overwrite the earlier path while keeping its position.
     */
    public LinkedHashMap paths;
    private static ControlPaths instance = new ControlPaths();

    private ControlPaths() {

        paths = new LinkedHashMap();

        // The high-cluster CPU number comes from cpu0's related_cpus. For example, "0 1 2 3" gives
        // cpu4 paths.
        if(App.device.isInitialized()){

            paths.put(App.getFormattedString(R.string.cluster_max_cpu_freq, App.getResString(R.string.low_power_cluster)), "/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq");
            paths.put(App.getFormattedString(R.string.cluster_min_cpu_freq, App.getResString(R.string.low_power_cluster)), "/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq");
            paths.put(App.getFormattedString(R.string.cluster_max_cpu_freq, App.getResString(R.string.high_perf_cluster)), String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq", CpuCluster.getHighClusterCpu()));
            paths.put(App.getFormattedString(R.string.cluster_min_cpu_freq, App.getResString(R.string.high_perf_cluster)), String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_min_freq", CpuCluster.getHighClusterCpu()));

        } else {

            // Without cluster information only cpu0's min and max frequency files are used.
            paths.put(App.getResString(R.string.max_cpu_freq), "/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq");
            paths.put(App.getResString(R.string.min_cpu_freq), "/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq");

        }

        paths.put(App.getResString(R.string.cpu_governor), "/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor");
        paths.put(App.getResString(R.string.voltage_control), "/sys/devices/system/cpu/cpu0/cpufreq/UV_mV_table");

        if(App.device.isInitialized()) {
            // Directory paths, not files, for each cluster's governor tunables. The low cluster is
            // always cpu0.
            paths.put(App.getFormattedString(R.string.cluster_governor_control, App.getResString(R.string.low_power_cluster)), String.format(Locale.US, "/sys/devices/system/cpu/cpu%1$d/cpufreq/", CpuCluster.getLowClusterCpu()));
            paths.put(App.getFormattedString(R.string.cluster_governor_control, App.getResString(R.string.high_perf_cluster)), String.format(Locale.US, "/sys/devices/system/cpu/cpu%1$d/cpufreq/", CpuCluster.getHighClusterCpu()));
        } else {
            paths.put(App.getResString(R.string.governor_control), "/sys/devices/system/cpu/cpufreq/");
        }

        paths.put(App.getResString(R.string.cpu_boost), "/sys/module/cpu_boost/parameters/");

        // The first GPU directory is used when it exists, and the kgsl class directory is the
        // fallback.
        if(new File("/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/").exists()) {
            paths.put(App.getResString(R.string.gpu_control), "/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/");

        } else {
            paths.put(App.getResString(R.string.gpu_control), "/sys/class/kgsl/kgsl-3d0/");
        }

        paths.put(App.getResString(R.string.hotplug_control), "/sys/class/misc/mako_hotplug_control/");

    }

    public static ControlPaths getInstance() {
        return instance;
    }

}
