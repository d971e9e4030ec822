/*
 * Wraps one sysfs tunables folder, adjusting the path for governor folders, naming it for display
 * and listing known entries to treat as its sub tunables. The constructor appends the current
 * governor to the global cpufreq folder and to the per-cluster cpufreq folders. getLabel maps the
 * path to a string resource by substring match, and getSubTunables returns fixed file-name lists
 * for three known GPU and hotplug folders. Only the path is parcelled, and the Parcel constructor
 * restores it without re-running the governor logic.
 */
package com.cynetor.kernel.abstracts;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SocTunablesAbstract implements Parcelable {

    /*

        ***** PARCELABLE OBJECT *****

     */
    public static final Parcelable.Creator<SocTunablesAbstract> CREATOR = new SocTunablesCreator();

    /**
     * Folder path ending in "/", possibly with the governor name appended by the constructor.
     */
    public String path;

    /**
     * The low cluster path is compared only after App.device is initialized. Because &&
     * short-circuits, getLowClusterCpu is not called before then. The high cluster path is always
     * compared.
     */
    public SocTunablesAbstract(String path) {
        // Governor tunables live in a sub folder named after the current scaling governor
        if (path.equals("/sys/devices/system/cpu/cpufreq/") ||
                (App.device.isInitialized() && path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%1$d/cpufreq/", CpuCluster.getLowClusterCpu()))) ||
                path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%1$d/cpufreq/", CpuCluster.getHighClusterCpu()))) {
            // The governor is always read from cpu0, even for the high cluster folder. For
            // example, "/sys/devices/system/cpu/cpufreq/" with governor "interactive" becomes
            // "/sys/devices/system/cpu/cpufreq/interactive/".
            final String scalingGovernor = FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor");

            this.path = path + scalingGovernor + "/";
        }else {
            this.path = path;
        }
    }

    public String getLabel() {
        // The first matching substring wins. Per-CPU folders such as ".../cpu4/cpufreq/" contain
        // "cpu4/cpufreq", not "cpu/cpufreq/", so they fall through to the app name label.
        if (path.contains("/sys/devices/system/cpu/cpu0/cpufreq/UV_mV_table")) {
            return App.getResString(R.string.voltage_control);
        }else if (path.contains("/sys/devices/system/cpu/cpufreq/")) {
            return App.getResString(R.string.governor_control);
        }else if (path.contains("/sys/module/cpu_boost/parameters/")) {
            return App.getResString(R.string.cpu_boost);
        }else if (path.contains("/sys/class/kgsl/kgsl-3d0/")) {
            return App.getResString(R.string.gpu_control);
        }else if (path.contains("/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/")) {
            return App.getResString(R.string.gpu_control);
        }else if (path.contains("/sys/class/misc/mako_hotplug_control/")) {
            return App.getResString(R.string.hotplug_control);
        }else {
            return App.getResString(R.string.app_name_drawer);
        }
    }

    public List getSubTunables() {
        // A new list is built on each call by appending fixed names to the path. Any path outside
        // the three known folders gives an empty list.
        final List<String> subTunables = new ArrayList<>();

        if (path.contains("/sys/class/kgsl/kgsl-3d0/")) {
            subTunables.add(path + "bus_split");
            subTunables.add(path + "dev");
            subTunables.add(path + "devfreq");
            subTunables.add(path + "device");
            subTunables.add(path + "dispatch");
            subTunables.add(path + "force_bus_on");
            subTunables.add(path + "force_clk_on");
            subTunables.add(path + "force_rail_on");
            subTunables.add(path + "ft_fast_hang_detect");
            subTunables.add(path + "ft_hang_intr_status");
            subTunables.add(path + "ft_long_ib_detect");
            subTunables.add(path + "ft_pagefault_policy");
            subTunables.add(path + "ft_policy");
            subTunables.add(path + "gpu_available_frequencies");
            subTunables.add(path + "gpubusy");
            subTunables.add(path + "gpuclk");
            subTunables.add(path + "gputop");
            subTunables.add(path + "idle_timer");
            subTunables.add(path + "max_pwrlevel");
            subTunables.add(path + "min_pwrlevel");
            subTunables.add(path + "num_pwrlevels");
            subTunables.add(path + "pmqos_latency");
            subTunables.add(path + "power");
            subTunables.add(path + "pwrscale");
            subTunables.add(path + "reset_count");
            subTunables.add(path + "snapshot");
            subTunables.add(path + "subsystem");
            subTunables.add(path + "thermal_pwrlevel");
            subTunables.add(path + "uevent");
            subTunables.add(path + "wake_nice");
            subTunables.add(path + "wake_timeout");
        }else if (path.contains("/sys/class/misc/mako_hotplug_control/")) {
            subTunables.add(path + "dev");
            subTunables.add(path + "power");
            subTunables.add(path + "subsystem");
            subTunables.add(path + "uevent");
        }else if (path.contains("/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/")) {
            subTunables.add(path + "available_frequencies");
            subTunables.add(path + "available_governors");
            subTunables.add(path + "cache_hwmon");
            subTunables.add(path + "cpubw_hwmon");
            subTunables.add(path + "cpufreq");
            subTunables.add(path + "cur_freq");
            subTunables.add(path + "device");
            subTunables.add(path + "msm_cpufreq");
            subTunables.add(path + "polling_interval");
            subTunables.add(path + "power");
            subTunables.add(path + "simple_ondemand");
            subTunables.add(path + "subsystem");
            subTunables.add(path + "target_freq");
            subTunables.add(path + "trans_stat");
            subTunables.add(path + "uevent");
        }

        return subTunables;
    }


    /*

    ***** PARCELABLE FUNCTIONS *****

 */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the path is written, and the Parcel constructor reads it back in the same position.
        parcel.writeString(path);
    }

    SocTunablesAbstract(Parcel parcel) {
        path = parcel.readString();
    }
}
