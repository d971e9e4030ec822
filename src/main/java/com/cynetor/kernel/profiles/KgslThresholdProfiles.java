/*
 * Lists the tunables this profile records per app: the cpu_boost module and conservative governor
 * input boost frequencies, the kgsl GPU maximum clock, the GPU up and down thresholds, a hotplug
 * load threshold and the thermal threshold. Every entry pairs a resource label with its sysfs path
 * and with the result of readFileOrDefault on that path at call time.
 */
package com.cynetor.kernel.profiles;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileUtils;

import java.util.List;

public class KgslThresholdProfiles extends PerAppProfilesAbstract {

    @Override
    public List getParameters() {
        // Entries are added after whatever the superclass list holds, in the order written. The
        // two input-boost entries carry the same label and differ only in path.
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

        // Every call reads all seven files again. Keep both copies of each path literal identical,
        // or the value would not match the recorded path.
        return p;
    }
}
