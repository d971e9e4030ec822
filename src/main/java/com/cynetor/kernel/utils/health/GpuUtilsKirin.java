/*
 * Reads GPU data on Kirin devices from a single devfreq directory. getGpuDirParent first tries the
 * fixed gpufreq path. If that is absent, it runs ls through the inherited shell to find a g3d
 * match, then a gpufreq match. Every other node path is built from getBase, so the directory must
 * resolve before any node can be found. Each *File getter caches its File in an inherited field
 * and leaves it null when the node is missing. When min_freq or max_freq is missing, the frequency
 * table serves as a fallback.
 */
package com.cynetor.kernel.utils.health;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import helpers.ShellHelper;
import shellimpl.ShellCommand;
import shellimpl.ShellExecutor;
import common.SysFileUtils;
import text.PathUtils;

/**
 * GPU utilities for Kirin devices.
 * Targets /sys/class/devfreq/gpufreq/ and g3d / gpufreq devfreq nodes.
 */
public class GpuUtilsKirin extends GpuMonitorUtils {

    /** Returns the devfreq parent path with a trailing slash, guaranteed. */
    private String getBase() {
        // When no directory resolves, the base is "". Node paths then become bare names such as
        // "cur_freq", resolved against the working directory.
        File parent = getGpuDirParent();
        if (parent == null) return "";
        String p = parent.getAbsolutePath();
        // File.getAbsolutePath drops a trailing slash, so "/sys/class/devfreq/gpufreq/" comes back
        // as "/sys/class/devfreq/gpufreq". The slash is added back so that plain concatenation
        // like base + "cur_freq" forms a valid path.
        return p.endsWith("/") ? p : p + "/";
    }

    @Override
    public List<String> getGpuAllFreqs() {
        if (getGpuAllFreqsFile() == null) return new ArrayList<>();
        // Trimming first keeps a trailing newline or space from being glued to the last entry.
        // Interior double spaces still produce empty entries.
        return Arrays.asList(
            SysFileUtils.readFile(getGpuAllFreqsFile().getAbsolutePath())
                .trim().split(" "));
    }

    @Override
    public File getGpuAllFreqsFile() {
        // Kirin: available_frequencies lives next to cur_freq in the devfreq dir
        if (gpuAllFreqsFile == null) {
            String path = getBase() + "available_frequencies";
            gpuAllFreqsFile = SysFileUtils.exists(path) ? new File(path) : null;
        }
        return gpuAllFreqsFile;
    }

    @Override
    public List<String> getGpuAllFreqsMhz() {
        List<String> mhz = new ArrayList<>(getGpuAllFreqs());
        // An empty table returns the fresh copy at once. Otherwise each entry becomes
        // normalizeFrequencyToMhz(entry) followed by " MHz".
        if (mhz.isEmpty()) return mhz;
        for (int i = 0; i < mhz.size(); i++) {
            mhz.set(i, normalizeFrequencyToMhz(mhz.get(i)) + " MHz");
        }
        return mhz;
    }

    @Override
    public List<String> getGpuAllGovernors() {
        // This returns null, not an empty list, when available_governors is absent, so callers
        // must check for null.
        if (getGpuAllGovernorsFile() == null) return null;
        return Arrays.asList(
            SysFileUtils.readFile(getGpuAllGovernorsFile().getAbsolutePath())
                .split(" "));
    }

    @Override
    public File getGpuAllGovernorsFile() {
        if (gpuAllGovernorsFile == null) {
            String path = getBase() + "available_governors";
            gpuAllGovernorsFile = SysFileUtils.exists(path) ? new File(path) : null;
        }
        return gpuAllGovernorsFile;
    }

    @Override
    public File getGpuBusyFile() {
        // Prefer 'utilization', fall back to 'busy_time'.
        if (gpuBusyFile == null) {
            String base = getBase();
            String utilization = base + "utilization";
            // Only the file reference is chosen here. getGpuLoad probes utilization and
            // busy_time/total_time itself and does not use this field.
            String busyTime = base + "busy_time";
            if (SysFileUtils.exists(utilization)) {
                gpuBusyFile = new File(utilization);
            } else if (SysFileUtils.exists(busyTime)) {
                gpuBusyFile = new File(busyTime);
            }
        }
        return gpuBusyFile;
    }

    @Override
    public int getGpuCurFreq() {
        return normalizeFileFrequencyToMhz(getGpuCurFreqFile());
    }

    @Override
    public File getGpuCurFreqFile() {
        if (gpuCurFreqFile == null) {
            String path = getBase() + "cur_freq";
            gpuCurFreqFile = SysFileUtils.exists(path) ? new File(path) : null;
        }
        return gpuCurFreqFile;
    }

    @Override
    public File getGpuDirParent() {
        if (gpuDirParent == null) {
            // The fixed gpufreq path is checked without the shell. The shell is needed only for
            // the wildcard fallbacks below.
            if (SysFileUtils.exists("/sys/class/devfreq/gpufreq/")) {
                gpuDirParent = new File("/sys/class/devfreq/gpufreq/");
            } else {
                // Fallback: look up a g3d or gpufreq devfreq dir via the shell
                if (shell != null && shell.isAlive()) {
                    // Check for g3d
                    List<String> out = new ArrayList<>();
                    ShellExecutor executor = (ShellExecutor) shell;
                    ShellCommand job = executor.newJob();
                    // ls -d prints matching directory names and sends errors to /dev/null, so an
                    // empty result means no match. Only the first match is used.
                    job.add("ls -d /sys/class/devfreq/*g3d*/ 2>/dev/null");
                    job.to(out);
                    job.exec();
                    if (!out.isEmpty()) {
                        gpuDirParent = new File(out.get(0));
                    } else {
                        // Check for gpufreq
                        out.clear();
                        ShellExecutor fallbackExecutor = (ShellExecutor) shell;
                        ShellCommand fallbackJob = fallbackExecutor.newJob();
                        // gpufreq is tried only when no g3d directory matched, so a device
                        // exposing both resolves to the g3d one.
                        fallbackJob.add("ls -d /sys/class/devfreq/*gpufreq*/ 2>/dev/null");
                        fallbackJob.to(out);
                        fallbackJob.exec();
                        if (!out.isEmpty()) {
                            gpuDirParent = new File(out.get(0));
                        }
                    }
                }
            }
        }
        return gpuDirParent;
    }

    @Override
    public String getGpuGovernor() {
        // Returns null when there is no governor node.
        if (getGpuGovernorFile() == null) return null;
        return SysFileUtils.readFile(getGpuGovernorFile().getAbsolutePath());
    }

    @Override
    public File getGpuGovernorFile() {
        if (gpuGovernorFile == null) {
            String path = getBase() + "governor";
            gpuGovernorFile = SysFileUtils.exists(path) ? new File(path) : null;
        }
        return gpuGovernorFile;
    }

    @Override
    public float getGpuLoad() {
        // utilization above 100 is taken as tenths of a percent
        // busy_time / total_time: raw ratio (multiply by 100 for %)
        String base = getBase();
        // Scaling example: utilization 456 is read as 45.6%, 80 stays 80%, and the result is
        // clamped to 0..100.
        String utilPath = PathUtils.join(base, "utilization");
        try {
            if (SysFileUtils.exists(utilPath)) {
                // If utilization exists but fails to parse, the exception ends the whole method
                // with -1, and busy_time is not tried.
                float raw = Float.parseFloat(SysFileUtils.readFile(utilPath).trim());
                return Math.max(0f, Math.min(100f,
                        raw > 100f ? raw / 10f : raw));
            }
            String busyPath  = base + "busy_time";
            String totalPath = base + "total_time";
            if (SysFileUtils.exists(busyPath) && SysFileUtils.exists(totalPath)) {
                float busy  = Float.parseFloat(SysFileUtils.readFile(busyPath).trim());
                float total = Float.parseFloat(SysFileUtils.readFile(totalPath).trim());
                // Example: busy 300 and total 1000 give 30%. This ratio is not clamped. A total of
                // 0 or less skips it, so the result falls through to -1.
                if (total > 0) return (busy / total) * 100f;
            }
        } catch (Exception ignored) { }
        return -1f;
    }

    @Override
    public int getGpuMaxFreq() {
        if (getGpuMaxFreqFile() != null) {
            // An explicit max_freq node takes priority. Only without one does the table supply the
            // value.
            return normalizeFileFrequencyToMhz(getGpuMaxFreqFile());
        }
        List<String> freqs = getGpuAllFreqs();
        if (freqs.isEmpty()) return 0;
        // The last table entry is taken as the maximum, which matches the real maximum only when
        // the table is in ascending order. An empty table gives 0.
        return normalizeFrequencyToMhz(freqs.get(freqs.size() - 1));
    }

    @Override
    public File getGpuMaxFreqFile() {
        if (gpuMaxFreqFile == null) {
            String path = getBase() + "max_freq";
            gpuMaxFreqFile = SysFileUtils.exists(path) ? new File(path) : null;
        }
        return gpuMaxFreqFile;
    }

    @Override
    public int getGpuMinFreq() {
        if (getGpuMinFreqFile() != null) {
            return normalizeFileFrequencyToMhz(getGpuMinFreqFile());
        }
        List<String> freqs = getGpuAllFreqs();
        if (freqs.isEmpty()) return 0;
        // The first table entry stands in for the minimum, on the same ascending-order assumption
        // as getGpuMaxFreq. An empty table gives 0.
        return normalizeFrequencyToMhz(freqs.get(0));
    }

    @Override
    public File getGpuMinFreqFile() {
        if (gpuMinFreqFile == null) {
            String path = getBase() + "min_freq";
            gpuMinFreqFile = SysFileUtils.exists(path) ? new File(path) : null;
        }
        return gpuMinFreqFile;
    }

    @Override
    public boolean isSupported() {
        // Without a resolved directory every node path would be a bare relative name, so support
        // is refused first.
        if (getGpuDirParent() == null) return false;
        // Either the current clock or the frequency table is enough
        return getGpuCurFreqFile() != null || getGpuAllFreqsFile() != null;
    }
}
