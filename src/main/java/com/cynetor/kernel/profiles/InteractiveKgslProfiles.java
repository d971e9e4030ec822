/*
 * Builds the per-app tunable list for a device whose GPU is controlled through kgsl nodes. It
 * records two input-boost frequencies, the GPU maximum clock, the GPU up and down thresholds, the
 * hotplug load threshold and the thermal threshold. Each is a Parameter of resource label, sysfs
 * path and what readFileOrDefault returns for that path at call time, appended after the
 * superclass entries in the order written.
 */
package com.cynetor.kernel.profiles;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileUtils;

import java.util.List;

public class InteractiveKgslProfiles extends PerAppProfilesAbstract {

    @Override
    public List getParameters() {
        // Each entry writes its path literal twice, once to record it and once to read it. Editing
        // only one copy would pair a path with another node's value.
        List p = super.getParameters();

        // Input boost cpu freq
        p.add(new Parameter(App.getResString(R.string.input_boost_frequency),
                "/sys/devices/system/cpu/cpufreq/interactive/input_boost_freq",
                FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpufreq/interactive/input_boost_freq")));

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

        // Seven entries follow the inherited ones. The two input-boost entries share a label and
        // differ only in path.
        return p;
    }
}
