/*
 * Locates a Mali or similar GPU devfreq directory and reads frequency, governor and load data from
 * it. getGpuDirParent runs ls through the inherited shell for each pattern in maliDirPaths. It
 * accepts the first match that holds cur_freq or clock. For a platform .mali directory it also
 * accepts a devfreq child that holds cur_freq. Every other node is looked up relative to getBase,
 * trying several file names in a fixed order, and each *File getter caches its hit in an inherited
 * field. Without a live shell no directory resolves, every node lookup works against an empty
 * base, and isSupported returns false.
 */
package com.cynetor.kernel.utils.health;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import helpers.ShellHelper;
import shellimpl.ShellCommand;
import shellimpl.ShellExecutor;
import common.SysFileUtils;
import text.PathUtils;

public class GpuUtilsMali extends GpuMonitorUtils {

    // Candidate sysfs patterns, probed in order
    public static final String[] maliDirPaths = {
        "/sys/devices/platform/*.mali/",
        "/sys/devices/platform/*mali/",
        "/sys/class/misc/mali0/device/",
        "/sys/devices/platform/*.mali/devfreq/*.mali/",
        "/sys/class/devfreq/*.mali/",
        "/sys/class/devfreq/*mali*/",
        "/sys/class/devfreq/*g3d*/",
        "/sys/class/devfreq/*.gpu/",
        "/sys/class/devfreq/*pvr*/"   // PowerVR GPU
    };

    /** Returns the devfreq parent path with a trailing slash, guaranteed. */
    public final String getBase() {
        // Returns "" when no directory resolves. Otherwise it adds back the trailing slash that
        // File.getAbsolutePath removes, so base + "name" concatenation works.
        File parent = getGpuDirParent();
        if (parent == null) return "";
        String p = parent.getAbsolutePath();
        return p.endsWith("/") ? p : p + "/";
    }

    @Override
    public final List getGpuAllFreqs() {
        File file = getGpuAllFreqsFile();
        if (file == null) {
            // An absent table gives Collections.EMPTY_LIST, which is shared and immutable, so
            // callers must not add to it.
            return Collections.EMPTY_LIST;
        }

        String data = SysFileUtils.readFile(file.getAbsolutePath());
        // Multi-line content, as volt_table can be, is split per line with tabs turned into
        // spaces. Each whole line, extra columns included, becomes one entry. Single-line content
        // is split on spaces instead.
        if (data.contains("\n")) {
            return Arrays.asList(data.replace("\t", " ").split("\n"));
        } else {
            return Arrays.asList(data.split(" "));
        }
    }

    @Override
    public final File getGpuAllFreqsFile() {
        if (gpuAllFreqsFile == null) {
            String base = getBase();
            // available_frequencies is preferred. volt_table is used only when it is missing, and
            // then getGpuAllFreqs takes the multi-line branch.
            if (ShellHelper.exists(base, "available_frequencies")) {
                gpuAllFreqsFile = new File(PathUtils.join(base, "available_frequencies"));
            } else if (ShellHelper.exists(base, "volt_table")) {
                gpuAllFreqsFile = new File(PathUtils.join(base, "volt_table"));
            }
        }
        return gpuAllFreqsFile;
    }

    @Override
    public final List getGpuAllFreqsMhz() {
        List freqs = getGpuAllFreqs();
        // Each entry is cast to String, converted by normalizeFrequencyToMhz and given a " MHz"
        // suffix. The array-backed result is fixed-size, and an empty table gives an empty list.
        String[] temp = new String[freqs.size()];

        for (int i = 0; i < freqs.size(); i++) {
            int normalized = normalizeFrequencyToMhz((String) freqs.get(i));
            temp[i] = normalized + " MHz";
        }
        return Arrays.asList(temp);
    }

    @Override
    public final List getGpuAllGovernors() {
        if (getGpuAllGovernorsFile() == null) {
            // Returns null rather than an empty list when available_governors is absent.
            return null;
        }
        return Arrays.asList(
                SysFileUtils.readFile(getGpuAllGovernorsFile().getAbsolutePath()).split(" "));
    }

    @Override
    public final File getGpuAllGovernorsFile() {
        if (gpuAllGovernorsFile == null) {
            String base = getBase();
            if (ShellHelper.exists(base, "available_governors")) {
                gpuAllGovernorsFile = new File(
                        PathUtils.join(base, "available_governors"));
            }
        }
        return gpuAllGovernorsFile;
    }

    @Override
    public final File getGpuBusyFile() {
        if (gpuBusyFile == null) {
            String base = getBase();
            String busy_time  = PathUtils.join(base, "busy_time");
            String total_time = PathUtils.join(base, "total_time");
            String utilization = PathUtils.join(base, "utilization");
            String load = PathUtils.join(base, "load");
            
            // Priority runs utilization, then load, then busy_time, then the ged module parameter.
            // busy_time counts only when total_time also exists, because load needs both.
            if (SysFileUtils.exists(utilization)) {
                gpuBusyFile = new File(utilization);
            } else if (SysFileUtils.exists(load)) {
                gpuBusyFile = new File(load);
            } else if (SysFileUtils.exists(busy_time) && SysFileUtils.exists(total_time)) {
                gpuBusyFile = new File(busy_time);
            } else if (SysFileUtils.exists("/sys/module/ged/parameters/gpu_loading")) {
                gpuBusyFile = new File("/sys/module/ged/parameters/gpu_loading");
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
            String base = getBase();
            // Prefer 'cur_freq', fall back to 'clock'
            if (ShellHelper.exists(base, "cur_freq")) {
                gpuCurFreqFile = new File(PathUtils.join(base, "cur_freq"));
            } else if (ShellHelper.exists(base, "clock")) {
                gpuCurFreqFile = new File(PathUtils.join(base, "clock"));
            }
        }
        return gpuCurFreqFile;
    }

    @Override
    public final File getGpuDirParent() {
        if (gpuDirParent == null) {
            // Without a live shell no pattern is probed, and the field stays null until a later
            // call finds a live shell.
            if (shell != null && shell.isAlive()) {
                // Probe each candidate pattern in order
                nextPath:
                for (String path : maliDirPaths) {
                    List<String> out = new ArrayList<>();
                    ShellExecutor executor = (ShellExecutor) shell;
                    ShellCommand job = executor.newJob();
                    job.add(String.format(Locale.US,
                            "ls -d %s 2>/dev/null", path));
                    job.to(out);
                    job.exec();
                    if (!out.isEmpty()) {
                        String res = out.get(0);
                        // Ensure res ends with '/'
                        if (!res.endsWith("/")) res = res + "/";
                        
                        // Validate that it has a cur_freq or clock file
                        if (ShellHelper.exists(res, "cur_freq") || 
                            ShellHelper.exists(res, "clock")) {
                            
                            gpuDirParent = new File(res);
                            break nextPath;
                        }
                        
                        // The platform dir may hold the frequency controls in a devfreq/ child
                        if (res.contains("/sys/devices/platform/") && res.endsWith(".mali/")) {
                            String validSubPath = null;
                            if (shell != null && shell.isAlive()) {
                                String devfreqSubPath = res + "devfreq/";
                                // Find the devfreq node that holds cur_freq
                                String[] subPatterns = {"*mali*", "devfreq*", "*"};
                                for (String sp : subPatterns) {
                                    List<String> subDirs = new ArrayList<>();
                                    ShellExecutor subExecutor = (ShellExecutor) shell;
                                    ShellCommand subJob = subExecutor.newJob();
                                    subJob.add(String.format(Locale.US,
                                            "ls -d %s%s 2>/dev/null", devfreqSubPath, sp));
                                    subJob.to(subDirs);
                                    subJob.exec();
                                    if (!subDirs.isEmpty()) {
                                        String subPath = subDirs.get(0);
                                        if (!subPath.endsWith("/")) subPath = subPath + "/";
                                        if (ShellHelper.exists(subPath, "cur_freq")) {
                                            validSubPath = subPath;
                                            break;
                                        }
                                    }
                                }
                            }
                            // If no child qualifies, the outer loop goes on to the next pattern in
                            // maliDirPaths.
                            if (validSubPath != null) {
                                gpuDirParent = new File(validSubPath);
                                break nextPath;
                            }
                        }
                    }
                }
            }
        }
        return gpuDirParent;
    }

    @Override
    public final String getGpuGovernor() {
        if (getGpuGovernorFile() == null) {
            return null;
        }
        return SysFileUtils.readFile(getGpuGovernorFile().getAbsolutePath());
    }

    @Override
    public final File getGpuGovernorFile() {
        if (gpuGovernorFile == null) {
            String base = getBase();
            // governor is preferred over dvfs_governor. When neither exists the method returns
            // null.
            if (ShellHelper.exists(base, "governor")) {
                gpuGovernorFile = new File(PathUtils.join(base, "governor"));
            } else if (ShellHelper.exists(base, "dvfs_governor")) {
                gpuGovernorFile = new File(PathUtils.join(base, "dvfs_governor"));
            }
        }
        return gpuGovernorFile;
    }

    @Override
    public final float getGpuLoad() {
        // Sources, in order:
        //   'utilization' → percentage, or tenths of a percent above 100
        //   'load'        → same, optionally with an "@freq" suffix, e.g. "79@297000000"
        //   'busy_time'   → raw ratio: busy_time / total_time * 100
        //   ged 'gpu_loading' → plain percentage
        try {
            // The order of sources matches getGpuBusyFile, but the paths are probed here directly
            // rather than read from that cached file.
            String base = getBase();
            String loadPath = base + "utilization";
            if (SysFileUtils.exists(loadPath)) {
                float raw = Float.parseFloat(SysFileUtils.readFile(loadPath).trim());
                // Example: utilization 850 becomes 85%, and 42 stays 42%. Values are clamped to
                // 0..100.
                return Math.max(0f, Math.min(100f,
                        raw > 100f ? raw / 10f : raw));
            }

            // check standard load
            String loadPath2 = base + "load";
            if (SysFileUtils.exists(loadPath2)) {
                // Strip possible "@freq" suffix e.g. "79@297000000"
                String content = SysFileUtils.readFile(loadPath2).trim();
                if (content.contains("@")) {
                    // Only the part before the first "@" is parsed, and it goes through the same
                    // tenths scaling and clamping as utilization.
                    content = content.split("@")[0];
                }
                float raw = Float.parseFloat(content);
                return Math.max(0f, Math.min(100f,
                        raw > 100f ? raw / 10f : raw));
            }
            // Fallback: busy_time / total_time
            String busyPath  = base + "busy_time";
            String totalPath = base + "total_time";
            if (SysFileUtils.exists(busyPath) && SysFileUtils.exists(totalPath)) {
                // Unlike the other sources, this ratio is not clamped. A total of 0 or less skips
                // this source and moves on to the ged parameter.
                float busy  = Float.parseFloat(SysFileUtils.readFile(busyPath).trim());
                float total = Float.parseFloat(SysFileUtils.readFile(totalPath).trim());
                if (total > 0) return (busy / total) * 100f;
            }
            // GED module fallback
            String gedPath = "/sys/module/ged/parameters/gpu_loading";
            if (SysFileUtils.exists(gedPath)) {
                float raw = Float.parseFloat(SysFileUtils.readFile(gedPath).trim());
                // The ged value is clamped but never divided by 10, even when it is above 100.
                return Math.max(0f, Math.min(100f, raw));
            }
        } catch (Exception ignored) { }
        return -1f;
    }

    @Override
    public final int getGpuMaxFreq() {
        if (getGpuMaxFreqFile() != null) {
            return normalizeFileFrequencyToMhz(getGpuMaxFreqFile());
        }
        List freqs = getGpuAllFreqs();
        if (freqs.isEmpty()) return 0;
        // The last table entry stands in for the maximum. With volt_table that entry is a whole
        // line, passed as-is to normalizeFrequencyToMhz. An empty table gives 0.
        return normalizeFrequencyToMhz((String) freqs.get(freqs.size() - 1));
    }

    @Override
    public final File getGpuMaxFreqFile() {
        if (gpuMaxFreqFile == null) {
            String base = getBase();
            // The lookup runs scaling_max_freq, then max_freq, then max_clock. The first existing
            // node is cached for good.
            if (ShellHelper.exists(base, "scaling_max_freq")) {
                gpuMaxFreqFile = new File(PathUtils.join(base, "scaling_max_freq"));
            } else if (ShellHelper.exists(base, "max_freq")) {
                gpuMaxFreqFile = new File(PathUtils.join(base, "max_freq"));
            } else if (ShellHelper.exists(base, "max_clock")) {
                gpuMaxFreqFile = new File(PathUtils.join(base, "max_clock"));
            }
        }
        return gpuMaxFreqFile;
    }

    @Override
    public final int getGpuMinFreq() {
        if (getGpuMinFreqFile() != null) {
            return normalizeFileFrequencyToMhz(getGpuMinFreqFile());
        }
        List freqs = getGpuAllFreqs();
        if (freqs.isEmpty()) return 0;
        // The first table entry stands in for the minimum. An empty table gives 0.
        return normalizeFrequencyToMhz((String) freqs.get(0));
    }

    @Override
    public final File getGpuMinFreqFile() {
        if (gpuMinFreqFile == null) {
            String base = getBase();
            // The lookup runs scaling_min_freq, then min_freq, then min_clock, the same order as
            // the max lookup.
            if (ShellHelper.exists(base, "scaling_min_freq")) {
                gpuMinFreqFile = new File(PathUtils.join(base, "scaling_min_freq"));
            } else if (ShellHelper.exists(base, "min_freq")) {
                gpuMinFreqFile = new File(PathUtils.join(base, "min_freq"));
            } else if (ShellHelper.exists(base, "min_clock")) {
                gpuMinFreqFile = new File(PathUtils.join(base, "min_clock"));
            }
        }
        return gpuMinFreqFile;
    }

    @Override
    public final boolean isSupported() {
        if (getGpuDirParent() == null) return false;
        // Both a current-clock node and a frequency table are required. This is stricter than the
        // Kirin class, which accepts either one.
        return getGpuCurFreqFile() != null && getGpuAllFreqsFile() != null;
    }
}
