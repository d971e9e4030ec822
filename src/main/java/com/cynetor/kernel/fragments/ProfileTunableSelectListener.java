/*
 * Stores a value picked in NewPerAppProfile$TunablesList into the profile parameter being built.
 * CPU frequency and input boost paths are matched by prefix against a device list, the two named
 * GPU paths go through FrequencyUtils.matchGpuFrequency, and any other path takes the text as
 * chosen. The parameter is then handed in a ParameterHolder to App.pluginManager.c before the
 * screen finishes.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.ParameterHolder;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.FrequencyUtils;

import java.util.Locale;

class ProfileTunableSelectListener implements MaterialDialog.ListCallback {
    final NewPerAppProfile$TunablesList list;

    ProfileTunableSelectListener(NewPerAppProfile$TunablesList list) {
        this.list = list;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence charSequence) {
        String newValue = (String) list.tunables.get(position);
        // The low cluster CPU is the default; the high one is used only with an initialized device
        // and a path containing cpu4, e.g. .../cpu4/cpufreq/cpuinfo_max_freq.
        int cpu = CpuCluster.getLowClusterCpu();
        if (App.device.isInitialized() && list.parameter.path.contains("cpu4"))
            cpu = CpuCluster.getHighClusterCpu();
        // Paths must match exactly for the CPU chosen above, so a cpu4 path on an uninitialized
        // device falls to the plain branch unless the low cluster CPU is 4.
        if (list.parameter.path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq", new Object[]{Integer.valueOf(cpu)})) || list.parameter.path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq", new Object[]{Integer.valueOf(cpu)})) || list.parameter.path.equals("/sys/devices/system/cpu/cpufreq/interactive/input_boost_freq") || list.parameter.path.equals("/sys/devices/system/cpu/cpufreq/conservative/input_boost_freq")) {
            // Input boost paths contain no cpu4, so they use getUnusedList only when the low and
            // high cluster CPUs are the same number.
            if (cpu == CpuCluster.getHighClusterCpu()) {
                list.parameter.applyValue(CpuUtils.findByPrefix(App.device.getUnusedList(), newValue));
            } else {
                list.parameter.applyValue(CpuUtils.findByPrefix(App.device.getCachedFiles(), newValue));
            }
        } else if (list.parameter.path.equals("/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/max_freq") || list.parameter.path.equals("/sys/class/kgsl/kgsl-3d0/max_gpuclk")) {
            list.parameter.applyValue(FrequencyUtils.matchGpuFrequency(newValue));
        } else {
            list.parameter.applyValue(newValue);
        }
        App.pluginManager.c(new ParameterHolder(list.parameter));
        list.finish();
    }
}
