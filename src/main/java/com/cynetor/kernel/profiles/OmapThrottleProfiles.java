/*
 * Appends three tunables to the superclass list: the interactive input boost frequency, a
 * temperature sensor throttling switch and a GPU overclock node under the cpu0 cpufreq directory.
 * Each becomes a Parameter holding a resource label, the sysfs path and the value
 * readFileOrDefault returns for that path when getParameters runs.
 */
package com.cynetor.kernel.profiles;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileUtils;

import java.util.List;

public class OmapThrottleProfiles extends PerAppProfilesAbstract {

    @Override
    public List getParameters() {
        // The three entries land after the inherited ones, in this order.
        List p = super.getParameters();
        // Input boost cpu freq
        p.add(new Parameter(App.getResString(R.string.input_boost_frequency),
                "/sys/devices/system/cpu/cpufreq/interactive/input_boost_freq",
                FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpufreq/interactive/input_boost_freq")));

        // Omap temp sensor throttling enable/disable
        p.add(new Parameter(App.getResString(R.string.omap_throttle_enable),
                "/sys/module/omap_temp_sensor/parameters/throttle_enabled",
                FileUtils.readFileOrDefault("/sys/module/omap_temp_sensor/parameters/throttle_enabled")));

        // GPU OC
        p.add(new Parameter(App.getResString(R.string.gpu_oc),
                "/sys/devices/system/cpu/cpu0/cpufreq/gpu_oc",
                FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpu0/cpufreq/gpu_oc")));

        return p;
    }
}
