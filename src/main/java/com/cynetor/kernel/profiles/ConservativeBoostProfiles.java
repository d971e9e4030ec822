/*
 * Gathers the tunables saved per app for this profile: three input-boost frequency nodes, the GPU
 * maximum frequency, a hotplug load threshold and the thermal temperature threshold. Each is
 * wrapped as a Parameter of resource label, sysfs path and the result of readFileOrDefault on that
 * path at call time. The entries are appended after the superclass entries, in the order written.
 */
package com.cynetor.kernel.profiles;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileUtils;

import java.util.List;

public class ConservativeBoostProfiles extends PerAppProfilesAbstract {

    @Override
    public List getParameters() {
        // The inherited entries stay at the front of the returned list. The three input-boost
        // entries carry the same label and differ only in path, so the path is what identifies
        // each one.
        List p = super.getParameters();

        // Input boost cpu freq
        p.add(new Parameter(App.getResString(R.string.input_boost_frequency),
                "/sys/devices/system/cpu/cpufreq/interactive/input_boost_freq",
                FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpufreq/interactive/input_boost_freq")));

        // Input boost cpu freq
        p.add(new Parameter(App.getResString(R.string.input_boost_frequency),
                "/sys/devices/system/cpu/cpufreq/conservative/input_boost_freq",
                FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpufreq/conservative/input_boost_freq")));

        // Input boost cpu freq
        p.add(new Parameter(App.getResString(R.string.input_boost_frequency),
                "/sys/module/cpu_boost/parameters/input_boost_freq",
                FileUtils.readFileOrDefault("/sys/module/cpu_boost/parameters/input_boost_freq")));

        // GPU Max Freq
        p.add(new Parameter(App.getResString(R.string.max_gpu_freq),
                "/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/max_freq",
                FileUtils.readFileOrDefault("/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/max_freq")));

        // Hotplugging
        p.add(new Parameter(App.getResString(R.string.online_cores_threshold),
                "/sys/class/misc/mako_hotplug_control/load_threshold",
                FileUtils.readFileOrDefault("/sys/class/misc/mako_hotplug_control/load_threshold")));

        // Thermal temp thresholds
        p.add(new Parameter(App.getResString(R.string.temp_threshold),
                "/sys/module/msm_thermal/parameters/temp_threshold",
                FileUtils.readFileOrDefault("/sys/module/msm_thermal/parameters/temp_threshold")));

        // Returns the inherited entries followed by the six added here; every call reads the files
        // again.
        return p;
    }
}
