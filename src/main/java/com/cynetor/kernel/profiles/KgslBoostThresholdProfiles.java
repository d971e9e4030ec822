/*
 * Gathers the tunables saved per app: the input boost frequency from the cpu_boost module and from
 * the conservative governor, the kgsl GPU maximum clock, its up and down thresholds, a hotplug
 * load threshold and the thermal threshold. Each is a Parameter holding a resource label, a sysfs
 * path and the value readFileOrDefault returns for that path when getParameters runs.
 */
package com.cynetor.kernel.profiles;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileUtils;

import java.util.List;

public class KgslBoostThresholdProfiles extends PerAppProfilesAbstract {

    @Override
    public List getParameters() {
        // The seven entries are appended after the superclass entries. Both input-boost entries
        // share one label, so their paths distinguish them.
        List p = super.getParameters();

        // Input boost cpu freq
        p.add(new Parameter(App.getResString(R.string.input_boost_frequency),
                "/sys/module/cpu_boost/parameters/input_boost_freq",
                FileUtils.readFileOrDefault("/sys/module/cpu_boost/parameters/input_boost_freq")));

        // Input boost cpu freq
        p.add(new Parameter(App.getResString(R.string.input_boost_frequency),
                "/sys/devices/system/cpu/cpufreq/conservative/input_boost_freq",
                FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpufreq/conservative/input_boost_freq")));

        // GPU Max Freq
        p.add(new Parameter(App.getResString(R.string.max_gpu_freq),
                "/sys/class/kgsl/kgsl-3d0/max_gpuclk",
                FileUtils.readFileOrDefault("/sys/class/kgsl/kgsl-3d0/max_gpuclk")));

        // KGSL up freq threshold
        p.add(new Parameter(App.getResString(R.string.gpu_up_threshold),
                "/sys/module/msm_kgsl_core/parameters/up_threshold",
                FileUtils.readFileOrDefault("/sys/module/msm_kgsl_core/parameters/up_threshold")));

        // KGSL down freq threshold
        p.add(new Parameter(App.getResString(R.string.gpu_down_threshold),
                "/sys/module/msm_kgsl_core/parameters/down_threshold",
                FileUtils.readFileOrDefault("/sys/module/msm_kgsl_core/parameters/down_threshold")));

        // Hotplugging
        p.add(new Parameter(App.getResString(R.string.online_cores_threshold),
                "/sys/class/misc/mako_hotplug_control/load_threshold",
                FileUtils.readFileOrDefault("/sys/class/misc/mako_hotplug_control/load_threshold")));

        // Thermal temp thresholds
        p.add(new Parameter(App.getResString(R.string.temp_threshold),
                "/sys/module/msm_thermal/parameters/temp_threshold",
                FileUtils.readFileOrDefault("/sys/module/msm_thermal/parameters/temp_threshold")));

        // Each path literal appears twice per entry, so a path changed in only one place would
        // record a value read from a different node.
        return p;
    }
}
