/*
 * Reads GPU load and clocks from the Mali platform device in sysfs. Load is the utilisation number
 * in the dvfs file, scaled by the current clock over the maximum. The current clock comes from the
 * first line of the clock file. Every number on its second line forms the frequency table, read
 * once into static fields. Table values and the current clock are multiplied by 1,000,000 before
 * being returned.
 */
package com.welnelin.systemmonitor.format;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

public class MaliGpuMonitor extends GpuMonitor {

    private static final File clockFile = new File("/sys/devices/platform/mali.0/clock");
    private static final File clockFileAlt = new File("/sys/devices/platform/mali.0/clock");
    private static final File dvfsFile = new File("/sys/devices/platform/mali.0/dvfs");

    private static Integer[] frequencies = null;
    private static int minFrequency = Integer.MIN_VALUE;
    /**
     * Static caches shared by all instances; MIN_VALUE marks min and max as not yet computed.
     */
    private static int maxFrequency = Integer.MIN_VALUE;

    private File checkReadable(File file) {
        if (!file.exists())
            return null;
        // Tries to make the file world-readable only when it is not readable already; null if that
        // fails.
        if (!file.canRead() && !file.setReadable(true, false))
            return null;
        return file;
    }

    public File getDvfsFile() {
        return checkReadable(dvfsFile);
    }

    public File getClockFile() {
        return checkReadable(clockFile);
    }

    public File getAltClockFile() {
        return checkReadable(clockFileAlt);
    }

    public File getAltClockFileCopy() {
        return checkReadable(clockFileAlt);
    }

    @Override
    public float getGpuLoad() {
        try {
            // Removes line breaks and tabs so the regex's dot can span the whole text.
            String busy = FileUtils.readFileToString(getDvfsFile()).replaceAll("\\n", "").replaceAll("\\r", "").replaceAll("\\t", "");
            // "...utilisation:57" gives "57". The number must end the text, or parseInt throws and
            // -1 is returned.
            String Load = busy.replaceFirst("(.*utilisation:)(\\d{1,3})", "$2");
            int value = Integer.parseInt(Load);
            // Current over maximum clock, such as 200000000 / 400000000 = 0.5.
            float freq_scale = (float) getCurrentFrequency() / (float) findMaxFrequency();
            // A utilisation of 80 at that scale gives 40.
            float gpu_load = value * freq_scale;
            return gpu_load;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public int getCurrentFrequency() {
        try {
            String freq = FileUtils.readFileToString(getClockFile());
            String[] parts = freq.split("\\n");
            freq = parts[0];
            // Pulls digits from the first line: "clock 400 MHz" gives "400".
            freq = freq.replaceFirst("(.*)(\\d{3,})(.*)", "$2");
            int value = Integer.parseInt(freq);
            // 400 becomes 400000000, the same scale as getMinFrequency and findMaxFrequency.
            return value * 1000 * 1000;
        } catch (Exception e) {
            return -1;
        }
    }

    private List parseNumbers(String test) {
        List results = new LinkedList();
        // Collects every run of digits in order: "100 200 400" gives 100, 200, 400.
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(test);

        while (matcher.find()) {
            results.add(Integer.parseInt(matcher.group()));
        }

        return results;
    }

    private Integer[] parseFrequencies(String test) {
        List frequencies = parseNumbers(test);
        return (Integer[]) frequencies.toArray(new Integer[frequencies.size()]);
    }

    public Integer[] readFrequencies() {
        if (frequencies != null)
            return frequencies;
        try {
            String freq = FileUtils.readFileToString(getAltClockFileCopy());
            String[] parts = freq.split("\\n");
            // The table is on the second line. A file with a single line throws here, and the
            // method returns null.
            freq = parts[1];
            frequencies = parseFrequencies(freq);
            return frequencies;
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    public int getMinFrequency() {
        if (minFrequency != Integer.MIN_VALUE)
            return minFrequency;
        Integer[] frequencies = readFrequencies();
        // Sorts the shared array in place before taking the smallest entry and scaling it by
        // 1,000,000.
        Arrays.sort(frequencies);
        minFrequency = frequencies[0] * 1000 * 1000;
        return minFrequency;
    }

    public int findMaxFrequency() {
        if (maxFrequency != Integer.MIN_VALUE)
            return maxFrequency;
        Integer[] frequencies = readFrequencies();
        Arrays.sort(frequencies);
        // Largest table entry times 1,000,000; getGpuLoad divides by it.
        maxFrequency = frequencies[frequencies.length - 1] * 1000 * 1000;
        return maxFrequency;
    }

    @Override
    public int getMaxFrequency() {
        return findMaxFrequency();
    }

    @Override
    public boolean isAvailable() {
        // Needs a table of at least two entries and all files readable; the second readFrequencies
        // call returns the cached array.
        return getAltClockFileCopy() != null && readFrequencies() != null && readFrequencies().length > 1 && getDvfsFile() != null && getClockFile() != null && getAltClockFile() != null;
    }
}
