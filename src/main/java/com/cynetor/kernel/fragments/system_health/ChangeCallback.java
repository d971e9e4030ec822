/*
 * Does one lookup for a monitor fragment when called and returns an untyped result whose meaning
 * depends on the kind. Kind 0 gives a core count as an Integer, and kind 1 gives a path String or
 * null.
 */
package com.cynetor.kernel.fragments.system_health;

import com.cynetor.kernel.health.GpuMonitor;

import java.io.File;
import java.util.concurrent.Callable;

import shellimpl.ShellExecutor;

/**
 * A background load of the monitor fragments; kind tells which. Kind 0 (CpuFragmentLite) opens
 * the fragment's root shell and counts the CPU cores. Kind 1 (GpuFragment) finds the GPU's load
 * file, or null when the kernel has none.
 */
class ChangeCallback implements Callable<Object> {
    private final int kind;
    private final Object fragment;

    ChangeCallback(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0: {
                CpuFragmentLite cpuFragment = (CpuFragmentLite) fragment;
                // The shell is made only once and kept on the fragment, so later calls reuse it.
                if (cpuFragment.shell == null) {
                    cpuFragment.shell = new ShellExecutor();
                }
                // Only names of cpu followed by digits count, so entries such as cpufreq or
                // cpuidle are skipped. Example: cpu0 to cpu7 give 8.
                File[] cores = new File("/sys/devices/system/cpu").listFiles(
                        (dir, name) -> name.matches("cpu[0-9]+"));
                // listFiles gives null when the folder can't be read. In that case, or when no
                // core is found, the runtime's processor count is used.
                return cores != null && cores.length > 0 ? cores.length : Runtime.getRuntime().availableProcessors();
            }
            case 1: {
                // Paths are tried in LOAD_PATHS order, and the first one that exists wins.
                for (String path : GpuMonitor.LOAD_PATHS) {
                    if (new File(path).exists()) {
                        return path;
                    }
                }
                return null;
            }
            // Unknown kinds return null.
            default:
                return null;
        }
    }
}
