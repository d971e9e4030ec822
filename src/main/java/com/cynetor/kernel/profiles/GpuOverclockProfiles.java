/*
 * Lists the tunables this profile records per app: two governor input-boost nodes, a hotplug load
 * threshold and a GPU overclock node under the cpu0 cpufreq directory. Each is stored as a label,
 * a sysfs path and the value readFileOrDefault returns for that path when getParameters is called.
 */
package com.cynetor.kernel.profiles;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileUtils;

import java.util.List;

public class GpuOverclockProfiles extends PerAppProfilesAbstract {
    @Override
    public List getParameters() {
        // These four entries follow whatever the superclass list already holds. Both input-boost
        // entries use the same label, so their paths are what set them apart.
        List p = super.getParameters();

        // Input boost cpu freq
        p.add(new Parameter(App.getResString(R.string.input_boost_frequency),
                "/sys/devices/system/cpu/cpufreq/interactive/input_boost_freq",
                FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpufreq/interactive/input_boost_freq")));

        // Input boost cpu freq
        p.add(new Parameter(App.getResString(R.string.input_boost_frequency),
                "/sys/devices/system/cpu/cpufreq/conservative/input_boost_freq",
                FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpufreq/conservative/input_boost_freq")));

        // Hotplugging
        p.add(new Parameter(App.getResString(R.string.online_cores_threshold),
                "/sys/class/misc/mako_hotplug_control/load_threshold",
                FileUtils.readFileOrDefault("/sys/class/misc/mako_hotplug_control/load_threshold")));

        // GPU OC
        p.add(new Parameter(App.getResString(R.string.gpu_oc),
                "/sys/devices/system/cpu/cpu0/cpufreq/gpu_oc",
                FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpu0/cpufreq/gpu_oc")));

        return p;
    }
}
