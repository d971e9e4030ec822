/*
 * Reads CPU facts straight from procfs and sysfs through static methods, with a small static
 * cache: the core count and the chosen temperature file are probed once and reused until refresh
 * clears them. Usage comes from pairs of /proc/stat snapshots; readCpuNames collects the lines and
 * computeUsage turns two of them into a busy percentage. Frequency reads fall back from cpufreq
 * sysfs files to /proc/cpuinfo. Per-process usage divides a process's utime plus stime delta by a
 * total time delta. Read failures mostly become -1, 0 or null instead of exceptions.
 */
package com.welnelin.systemmonitor.format;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * CPU facts read from /proc and /sys: core count, online state, /proc/stat lines, frequencies in
 * kHz, the temperature sensor and per-process stat lines.
 */
public class CpuInfo {

    private static final String CPU_DIR = "/sys/devices/system/cpu/";

    private static final String[] TEMPERATURE_FILES = {
            "/sys/class/thermal/thermal_zone0/temp",
            "/sys/devices/virtual/thermal/thermal_zone0/temp",
            "/sys/devices/platform/omap/omap_temp_sensor.0/temperature",
            "/sys/kernel/debug/tegra_thermal/temp_tj",
            "/sys/devices/system/cpu/cpu0/cpufreq/cpu_temp",
            "/sys/class/hwmon/hwmon0/device/temp1_input"
    };

    /**
     * -1 marks "not yet counted"; getCoreCount never stores a value below 1.
     */
    private static int coreCount = -1;
    private static String temperatureSource;
    private static boolean temperatureProbed;

    /**
     * Clears both cached probes and reruns them at once, so later calls reread the files.
     */
    public static void refresh(Context context) throws IOException {
        coreCount = -1;
        temperatureProbed = false;
        getCoreCount();
        getTemperatureSource();
        if (coreCount < 1)
            throw new IOException("no cpu found under " + CPU_DIR);
    }

    public static int getCoreCount() {
        if (coreCount < 1) {
            int count = 0;
            // listFiles returns null when the directory can't be listed; count then stays 0 and
            // coreCount becomes 1. The pattern matches cpu0 and cpu12 but not cpufreq or cpuidle.
            File[] files = new File(CPU_DIR).listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.getName().matches("cpu[0-9]+"))
                        count++;
                }
            }
            coreCount = Math.max(count, 1);
        }
        return coreCount;
    }

    public static boolean isOffline(int core) {
        // An online file containing "0" means offline. Otherwise, a core with no line of its own
        // in /proc/stat is also reported as offline.
        String online = SysFileReader.readFirstLine(CPU_DIR + "cpu" + core + "/online");
        if (online != null && online.trim().equals("0"))
            return true;
        return readCpuStatLine(core + 1) == null;
    }

    /**
     * Fills out[0] with the /proc/stat "cpu" line and out[i] with the line of core i - 1, or null
     * where a core has no line.
     */
    public static void readCpuNames(String[] out) {
        // The array is cleared first, so any index with no matching line stays null.
        for (int i = 0; i < out.length; i++)
            out[i] = null;
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.startsWith("cpu"))
                    continue;
                // "cpu3 123 ..." gives the name cpu3 and index 4, and "cpu 456 ..." gives index 0.
                // Lines whose index falls past the array are dropped. Any exception ends the read
                // silently, keeping the lines found so far.
                String name = line.substring(0, line.indexOf(' '));
                int index = name.equals("cpu") ? 0 : Integer.parseInt(name.substring(3)) + 1;
                if (index < out.length)
                    out[index] = line;
            }
            reader.close();
        } catch (Exception e) {
        }
    }

    /**
     * Index 0 is the whole CPU and index i is core i - 1.
     */
    public static String readCpuStatLine(int index) {
        // Sized index + 1 so the wanted slot exists. Each call rereads all of /proc/stat.
        String[] lines = new String[index + 1];
        readCpuNames(lines);
        return lines[index];
    }

    /**
     * Busy share in percent between two /proc/stat lines; -1 when either is missing.
     */
    public static float computeUsage(String prevLine, String curLine) {
        if (prevLine == null || curLine == null)
            return -1f;
        String[] prev = prevLine.trim().split("\\s+");
        String[] cur = curLine.trim().split("\\s+");
        // Example: previous total 1000 and idle 800, current total 1200 and idle 850, give total
        // 200 and idle 50, so usage is 150 * 100 / 200 = 75%. Identical snapshots give a total of
        // 0 and return 0.
        long total = getTotalTime(cur) - getTotalTime(prev);
        long idle = getIdleTime(cur) - getIdleTime(prev);
        if (total <= 0)
            return 0f;
        return (float) (total - idle) * 100f / total;
    }

    public static float getCpuUsage(String prevLine, String curLine) {
        return computeUsage(prevLine, curLine);
    }

    public static long getTotalTime(String[] statParts) {
        long total = 0;
        // Starts at 1 to skip the cpu label; fields that aren't numbers are skipped.
        for (int i = 1; i < statParts.length; i++) {
            try {
                total += Long.parseLong(statParts[i]);
            } catch (NumberFormatException ignored) {
            }
        }
        return total;
    }

    private static long getIdleTime(String[] statParts) {
        long idle = 0;
        // the idle and iowait columns
        for (int i = 4; i <= 5 && i < statParts.length; i++) {
            try {
                idle += Long.parseLong(statParts[i]);
            } catch (NumberFormatException ignored) {
            }
        }
        return idle;
    }

    /**
     * Current frequency of a core in kHz.
     */
    public static int getBusy(int core) {
        // Each source returns 0 or less on failure, and that triggers the next one in the chain; 0
        // comes back when all three fail.
        int freq = readFrequency(core, "scaling_cur_freq");
        if (freq <= 0)
            freq = readFrequency(core, "cpuinfo_cur_freq");
        if (freq <= 0)
            freq = readProcCpuinfoFrequency(core);
        return freq;
    }

    /**
     * Minimum frequency of a core in kHz.
     */
    public static int getIdle(int core) {
        int freq = readFrequency(core, "cpuinfo_min_freq");
        // Falls back to the current frequency when the minimum can't be read.
        return freq > 0 ? freq : getBusy(core);
    }

    /**
     * Maximum frequency of a core in kHz.
     */
    public static int getTotal(int core) {
        int freq = readFrequency(core, "cpuinfo_max_freq");
        return freq > 0 ? freq : getBusy(core);
    }

    private static int readFrequency(int core, String file) {
        String value = SysFileReader.readFirstLine(CPU_DIR + "cpu" + core + "/cpufreq/" + file);
        try {
            // A null value throws inside the try and ends up as -1, like any parse failure.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private static int readProcCpuinfoFrequency(int core) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            int processor = -1;
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.startsWith("processor")) {
                    // Tracks which processor block is being read, so only the "cpu MHz" line of
                    // the requested core matches. MHz times 1000 gives kHz: 1512.5 becomes
                    // 1512500. Returns 0 when no line matches.
                    processor = Integer.parseInt(line.substring(line.indexOf(':') + 1).trim());
                } else if (processor == core && line.startsWith("cpu MHz")) {
                    reader.close();
                    return (int) (Double.parseDouble(line.substring(line.indexOf(':') + 1).trim()) * 1000);
                }
            }
            reader.close();
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * The sysfs file that gives the CPU temperature, or null when there is none.
     */
    public static Object getTemperatureSource() {
        // The first listed file that reads above 0 wins. The probed flag is set even when nothing
        // matched, so the files aren't retried until refresh.
        if (!temperatureProbed) {
            temperatureSource = null;
            for (String path : TEMPERATURE_FILES) {
                if (readTemperature(path) > 0) {
                    temperatureSource = path;
                    break;
                }
            }
            temperatureProbed = true;
        }
        return temperatureSource;
    }

    /**
     * CPU temperature in degrees Celsius.
     */
    public static int getCurrentValue() {
        Object source = getTemperatureSource();
        if (source == null)
            return 0;
        return readTemperature((String) source);
    }

    private static int readTemperature(String path) {
        String value = SysFileReader.readFirstLine(path);
        try {
            // Example: 45000 becomes 45, while a plain 45 is left as it is.
            int temperature = Integer.parseInt(value.trim());
            // millidegrees on most kernels
            if (temperature > 1000)
                temperature /= 1000;
            return temperature;
        } catch (Exception e) {
            return -1;
        }
    }

    public static String readProcessStat(int pid) {
        String line = SysFileReader.readFirstLine("/proc/" + pid + "/stat");
        // A "-1" result is treated as "no stat line" and becomes null.
        return "-1".equals(line) ? null : line;
    }

    /**
     * Share of the whole CPU in percent that a process used between two of its stat lines.
     */
    public static float getProcessCpuUsage(String before, String after, long totalDiff, float totalCpu) {
        // Missing lines, a non-positive total delta or a negative process delta all give 0.
        // Example: a process delta of 30 over a totalDiff of 600 gives 5%.
        if (before == null || after == null || totalDiff <= 0)
            return 0f;
        long diff = getProcessTime(after) - getProcessTime(before);
        if (diff < 0)
            return 0f;
        return diff * 100f / totalDiff;
    }

    private static long getProcessTime(String stat) {
        // utime and stime follow the ")" that closes the command name
        String[] parts = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
        try {
            return Long.parseLong(parts[11]) + Long.parseLong(parts[12]);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Numeric entries under /proc are process directories; the list is unsorted and unfiltered.
     */
    public static List getPids() {
        List<Integer> pids = new ArrayList<>();
        File[] files = new File("/proc").listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().matches("[0-9]+"))
                    pids.add(Integer.valueOf(f.getName()));
            }
        }
        return pids;
    }

    public static Set getPidSet() {
        return new HashSet<Integer>(getPids());
    }

    public static Object getProcessName(int pid) {
        String cmdline = SysFileReader.readFirstLine("/proc/" + pid + "/cmdline");
        // cmdline arguments are separated by NUL, and the first one is the program name. An empty
        // result falls back to comm, and a failed comm read falls back to the pid as text.
        if (cmdline != null && !cmdline.equals("-1") && cmdline.length() > 0) {
            int end = cmdline.indexOf('\0');
            String name = end >= 0 ? cmdline.substring(0, end) : cmdline;
            if (name.length() > 0)
                return name;
        }
        String comm = SysFileReader.readFirstLine("/proc/" + pid + "/comm");
        return comm == null || comm.equals("-1") ? String.valueOf(pid) : comm;
    }
}
