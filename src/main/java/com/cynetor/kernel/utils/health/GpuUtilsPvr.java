/*
 * Reads GPU state for a devfreq device whose sysfs directory name contains pvr, found once through
 * a root shell `ls` glob. Each node getter caches its File in an inherited field only after the
 * node is seen to exist, so a missing node is probed again on every call while a found one is
 * never rechecked. Frequency getters convert raw values to MHz through the inherited normalize
 * helpers, and getGpuLoad prefers a utilization node, then busy_time over total_time, with debugfs
 * as last resort.
 */
package com.cynetor.kernel.utils.health;

import common.SysFileUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import text.PathUtils;
import shellimpl.ShellCommand;
import shellimpl.ShellExecutor;
import helpers.ShellHelper;

public class GpuUtilsPvr extends GpuMonitorUtils {

    /**
     * Adds a trailing slash because getGpuLoad builds paths by plain string concatenation, and
     * File drops a trailing separator; returns an empty string when no directory was found.
     */
    public final String getGpuDirPath() {
        File dir = getGpuDirParent();
        if (dir == null) return "";
        String path = dir.getAbsolutePath();
        return path.endsWith("/") ? path : path.concat("/");
    }

    @Override
    public final List<String> getGpuAllFreqs() {
        File file = getGpuAllFreqsFile();
        if (file == null) return new ArrayList<>();
        String freqs = SysFileUtils.readFile(file.getAbsolutePath());
        // Trims, then splits on single spaces, so "100 200" gives two entries; the result is a
        // fixed-size list, while an absent node gives an empty modifiable list.
        return Arrays.asList(freqs.trim().split(" "));
    }

    @Override
    public final File getGpuAllFreqsFile() {
        if (gpuAllFreqsFile == null) {
            String dir = getGpuDirPath();
            if (ShellHelper.exists(dir, "available_frequencies")) {
                gpuAllFreqsFile = new File(PathUtils.join(dir, "available_frequencies"));
            }
        }
        return gpuAllFreqsFile;
    }

    @Override
    public final List<String> getGpuAllFreqsMhz() {
        // Sizes the array from one read of the list and fills it from a second read, passing each
        // entry through normalizeFrequencyToMhz and appending " MHz".
        String[] frequencies = new String[getGpuAllFreqs().size()];
        List<String> freqs = getGpuAllFreqs();
        for (int i = 0; i < freqs.size(); i++) {
            frequencies[i] = normalizeFrequencyToMhz(freqs.get(i)) + " MHz";
        }
        return Arrays.asList(frequencies);
    }

    @Override
    public final List<String> getGpuAllGovernors() {
        File file = getGpuAllGovernorsFile();
        // Returns null rather than an empty list when the governors node is missing, and splits on
        // single spaces without trimming.
        if (file == null) return null;
        String gov = SysFileUtils.readFile(file.getAbsolutePath());
        return Arrays.asList(gov.split(" "));
    }

    @Override
    public final File getGpuAllGovernorsFile() {
        if (gpuAllGovernorsFile == null) {
            String dir = getGpuDirPath();
            if (ShellHelper.exists(dir, "available_governors")) {
                gpuAllGovernorsFile = new File(PathUtils.join(dir, "available_governors"));
            }
        }
        return gpuAllGovernorsFile;
    }

    @Override
    public final File getGpuBusyFile() {
        // Takes the first existing node in this order: utilization in the device directory, then
        // busy_time there, then the debugfs busy_time; if none exists the field stays null and the
        // search reruns next call.
        if (gpuBusyFile == null) {
            String dir = getGpuDirPath();
            String loadFile = PathUtils.join(dir, "utilization");
            String busyFile = PathUtils.join(dir, "busy_time");

            if (SysFileUtils.exists(loadFile)) {
                gpuBusyFile = new File(loadFile);
            } else if (SysFileUtils.exists(busyFile)) {
                gpuBusyFile = new File(busyFile);
            } else if (SysFileUtils.exists("/sys/kernel/debug/pvr/busy_time")) {
                gpuBusyFile = new File("/sys/kernel/debug/pvr/busy_time");
            }
        }
        return gpuBusyFile;
    }

    @Override
    public final int getGpuCurFreq() {
        return normalizeFileFrequencyToMhz(getGpuCurFreqFile());
    }

    @Override
    public final File getGpuCurFreqFile() {
        if (gpuCurFreqFile == null) {
            String dir = getGpuDirPath();
            if (ShellHelper.exists(dir, "cur_freq")) {
                gpuCurFreqFile = new File(PathUtils.join(dir, "cur_freq"));
            }
        }
        return gpuCurFreqFile;
    }

    @Override
    public final File getGpuDirParent() {
        if (gpuDirParent == null) {
            // Discovery needs a live shell; with none, null is returned and nothing is cached, so
            // a later call can retry.
            ShellExecutor rootShell = shell;
            if (rootShell != null && rootShell.isAlive()) {
                List<String> result = new ArrayList<>();
                ShellExecutor executor = (ShellExecutor) shell;
                ShellCommand command = executor.newJob();
                // The glob matches any devfreq entry with pvr in its name and stderr is dropped,
                // so no match leaves result empty; only the first listed directory is used.
                command.add("ls -d /sys/class/devfreq/*pvr*/ 2>/dev/null");
                command.to(result);
                command.exec();
                if (!result.isEmpty()) {
                    gpuDirParent = new File(result.get(0));
                }
            }
        }
        return gpuDirParent;
    }

    @Override
    public final String getGpuGovernor() {
        File governorFile = getGpuGovernorFile();
        if (governorFile == null) {
            return null;
        }

        return SysFileUtils.readFile(governorFile.getAbsolutePath());
    }

    @Override
    public final File getGpuGovernorFile() {
        if (gpuGovernorFile == null) {
            String dir = getGpuDirPath();
            if (ShellHelper.exists(dir, "governor")) {
                gpuGovernorFile = new File(PathUtils.join(dir, "governor"));
            }
        }
        return gpuGovernorFile;
    }

    @Override
    public final float getGpuLoad() {
        try {
            String dir = getGpuDirPath();
            // Preferred file path i.e. utilization
            String utilizationFile = dir + "utilization";

            if  (SysFileUtils.exists(utilizationFile)) {

                String contents = SysFileUtils.readFile(utilizationFile);
                float value = Float.parseFloat(contents.trim());
                // Values above 100 are taken as tenths of a percent, so 850 becomes 85.0, then the
                // result is clamped to the range 0 to 100.
                value = value > 100 ? value / 10 : value;

                value = Math.max(0, value);
                value = Math.min(100, value);

                return value;
            } else {
                // Fallback to busy_time and total_time separately
                String busyTimeFile = dir + "busy_time";
                String totalTimeFile = dir + "total_time";

                // Each of the two files falls back to debugfs on its own, so a sysfs busy_time can
                // be paired with a debugfs total_time.
                if (!SysFileUtils.exists(totalTimeFile)) {
                    totalTimeFile = "/sys/kernel/debug/pvr/total_time";
                }
                if (!SysFileUtils.exists(busyTimeFile)) {
                    busyTimeFile = "/sys/kernel/debug/pvr/busy_time";
                }

                if (SysFileUtils.exists(busyTimeFile) && SysFileUtils.exists(totalTimeFile)) {
                    String busyTimeContents = SysFileUtils.readFile(busyTimeFile);
                    String totalTimeContents = SysFileUtils.readFile(totalTimeFile);
                    float busyTimeValue = Float.parseFloat(busyTimeContents.trim());
                    float totalTimeValue = Float.parseFloat(totalTimeContents.trim());

                    if (totalTimeValue > 0) {
                        // Busy over total as a percentage, e.g. busy 300 and total 1200 give 25.0;
                        // this path does not clamp.
                        return busyTimeValue / totalTimeValue * 100;
                    }
                }

            }

        } catch (Exception e) {

        }
        // -1 means no usable load: missing files, a total of zero or less, or any exception such
        // as an unparsable number.
        return -1;
    }

    @Override
    public final int getGpuMaxFreq() {
        // Uses max_freq when it exists, and also when neither max_freq nor available_frequencies
        // exists, then passing null to normalizeFileFrequencyToMhz; otherwise the last entry of
        // the available list is taken.
        if (getGpuMaxFreqFile() != null || getGpuAllFreqsFile() == null) {
            return normalizeFileFrequencyToMhz(getGpuMaxFreqFile());
        }

        List<String> frequencies = getGpuAllFreqs();
        return normalizeFrequencyToMhz(frequencies.get(frequencies.size() - 1));
    }

    @Override
    public final File getGpuMaxFreqFile() {
        if (gpuMaxFreqFile == null) {
            String dir = getGpuDirPath();
            if (ShellHelper.exists(dir, "max_freq")) {
                gpuMaxFreqFile = new File(PathUtils.join(dir, "max_freq"));
            }
        }
        return gpuMaxFreqFile;
    }

    @Override
    public final int getGpuMinFreq() {
        // Same choice as getGpuMaxFreq, but the fallback takes the first entry of the available
        // list.
        if (getGpuMinFreqFile() != null || getGpuAllFreqsFile() == null) {
            return normalizeFileFrequencyToMhz(getGpuMinFreqFile());
        }

        List<String> frequencies = getGpuAllFreqs();
        return normalizeFrequencyToMhz(frequencies.get(0));
    }

    @Override
    public final File getGpuMinFreqFile() {
        if (gpuMinFreqFile == null) {
            String dir = getGpuDirPath();
            if (ShellHelper.exists(dir, "min_freq")) {
                gpuMinFreqFile = new File(PathUtils.join(dir, "min_freq"));
            }
        }
        return gpuMinFreqFile;
    }

    @Override
    public final boolean isSupported() {
        // Needs the pvr devfreq directory plus either a cur_freq or an available_frequencies node.
        return getGpuDirParent() != null
                && (getGpuCurFreqFile() != null || getGpuAllFreqsFile() != null);
    }
}
