/*
 * Collects the per-app tunables for a device whose CPUs are split into a low-power cluster and a
 * high-performance cluster. For one CPU of each cluster it records the minimum and maximum
 * frequency nodes, then adds the governor, the input boost, the GPU maximum frequency and the
 * thermal threshold. Each Parameter gets a label, a sysfs path and the value readFileOrDefault
 * returns for that path when getParameters runs.
 */
package com.cynetor.kernel.profiles;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ClusterFreqTuningProfiles extends PerAppProfilesAbstract {

    @Override
    public List getParameters() {
        // A fresh ArrayList is used instead of super.getParameters(), so nothing the superclass
        // supplies becomes part of this profile; only the eight entries below are returned.
        List p = new ArrayList<>();

        // CPU Clusters
        p.add(new Parameter(App.getFormattedString(R.string.cluster_max_cpu_freq,
                App.getResString(R.string.low_power_cluster)),
                String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq", CpuCluster.getLowClusterCpu()),
                FileUtils.readFileOrDefault(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq", CpuCluster.getLowClusterCpu()))));
        p.add(new Parameter(App.getFormattedString(R.string.cluster_min_cpu_freq,
                App.getResString(R.string.low_power_cluster)),
                String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq", CpuCluster.getLowClusterCpu()),
                FileUtils.readFileOrDefault(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq", CpuCluster.getLowClusterCpu()))));
        // Each path string is built twice, once for the entry and once for the read. Both copies
        // must stay identical, or the stored value would come from a different node than the
        // recorded path.
        p.add(new Parameter(App.getFormattedString(R.string.cluster_max_cpu_freq,
                App.getResString(R.string.high_perf_cluster)),
                String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq", CpuCluster.getHighClusterCpu()),
                FileUtils.readFileOrDefault(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq", CpuCluster.getHighClusterCpu()))));
        p.add(new Parameter(App.getFormattedString(R.string.cluster_min_cpu_freq,
                App.getResString(R.string.high_perf_cluster)),
                String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq", CpuCluster.getHighClusterCpu()),
                FileUtils.readFileOrDefault(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq", CpuCluster.getHighClusterCpu()))));

        // Governor
        p.add(new Parameter(App.getResString(R.string.cpu_governor),
                "/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor",
                FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")));

        // Input boost cpu freq
        p.add(new Parameter(App.getResString(R.string.input_boost_frequency),
                "/sys/module/cpu_boost/parameters/input_boost_freq",
                FileUtils.readFileOrDefault("/sys/module/cpu_boost/parameters/input_boost_freq")));

        // GPU Max Freq
        p.add(new Parameter(App.getResString(R.string.max_gpu_freq),
                "/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/max_freq",
                FileUtils.readFileOrDefault("/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/max_freq")));

        // Thermal temp thresholds
        p.add(new Parameter(App.getResString(R.string.temp_threshold_hmp),
                "/sys/module/msm_thermal/parameters/temp_threshold",
                FileUtils.readFileOrDefault("/sys/module/msm_thermal/parameters/temp_threshold")));

        return p;
    }
}
