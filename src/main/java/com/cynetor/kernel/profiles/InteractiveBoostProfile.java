/*
 * Adds one entry to the superclass parameter list: the interactive governor input boost frequency.
 * It is labelled from resources and paired with the value readFileOrDefault returns for that path
 * when getParameters runs.
 */
package com.cynetor.kernel.profiles;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileUtils;

import java.util.List;

public class InteractiveBoostProfile extends PerAppProfilesAbstract {

    @Override
    public List getParameters() {
        List p = super.getParameters();

        // Input boost cpu freq
        p.add(new Parameter(App.getResString(R.string.input_boost_frequency),
                "/sys/devices/system/cpu/cpufreq/interactive/input_boost_freq",
                FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpufreq/interactive/input_boost_freq")));

        return p;
    }
}
