/*
 * Routes a sysfs path to the screen that edits it and writes single tunable values through the
 * shell. The constructor stores the path in a static field that AbstractGovernorControl reads,
 * then picks a screen class by exact string match. It invokes that class's String constructor
 * reflectively only for its static side effects and starts the activity with an Intent. writeValue
 * echoes a quoted value into a file and hands the result handling to CommandTask.
 */
package com.cynetor.kernel.abstracts;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.cynetor.kernel.utils.FileUtils;
import com.cynetor.kernel.utils.ShellUtils;

import java.util.ArrayList;

public class AbstractTunablesClass {

    /**
     * Shared item click listener that AbstractGovernorControl attaches to its list.
     */
    static AdapterView.OnItemClickListener itemClickListener = new ItemClickListener();
    static String tunablePath;
    private static String tunableArg;

    public AbstractTunablesClass(Activity activity, String path, String args) {
        tunablePath = path;
        tunableArg = args;
        Class<?> clazz = null;
        // A path that matches no case leaves clazz null, and then nothing is started.
        switch (tunablePath) {
            case "/sys/devices/system/cpu/cpu0/cpufreq/UV_mV_table":
                clazz = AbstractTunablesClass$Voltages.class;
                break;
            case "/sys/module/cpu_boost/parameters/":
                clazz = AbstractTunablesClass$CpuBoost.class;
                break;
            case "/sys/class/kgsl/kgsl-3d0/":
                clazz = AbstractTunablesClass$GpuControl.class;
                break;
            // For example, if the governor file reads interactive, the path becomes
            // /sys/devices/system/cpu/cpufreq/interactive.
            case "/sys/devices/system/cpu/cpufreq/":
                // Governor tunables live in a folder named after the current governor
                tunablePath = String.format(tunablePath + "%s",
                        FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor/"));
                clazz = AbstractTunablesClass$GovernorControl.class;
                break;
            case "/sys/class/misc/mako_hotplug_control/":
                clazz = AbstractTunablesClass$HotplugControl.class;
                break;
        }

        if (clazz != null) {
            try {
                // The new instance is discarded and exists only to run the constructor's static
                // setters. A reflection failure is printed, and the activity is still started.
                clazz.getConstructor(String.class).newInstance(tunablePath);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Android creates the activity itself through the no-argument constructor, so it
            // relies on the static state set above.
            activity.startActivity(new Intent(activity, clazz));
        }
    }

    /**
     * Builds one echo command that writes liveValue into the file named by tunableGov. The list,
     * offset and adapter go to CommandTask, which ShellUtils gives the command's outcome.
     */
    static void writeValue(int heightOffset, String tunableGov, String liveValue, ArrayList arrayList, BaseAdapter baseAdapter) {
        ShellUtils.runCommandsWithListener(new CommandTask(arrayList, heightOffset, liveValue, baseAdapter),
                new String[]{String.format("echo %s > %s", shellQuote(liveValue), shellQuote(tunableGov))});
    }

    private static String shellQuote(String s) {
        // Wraps the value in single quotes and turns each inner quote into '\'' so the shell sees
        // it literally. For example, it's becomes 'it'\''s', and a null value becomes 'null'
        // through String.valueOf.
        return "'" + String.valueOf(s).replace("'", "'\\''") + "'";
    }
}
