/*
 * Reads GPU load and clocks from the kgsl sysfs node. Each file getter returns the first entry in
 * its candidate array that exists and is readable, trying to make it world-readable first;
 * isAvailable needs all four. The frequency table is read once into static fields and sorted to
 * give the minimum and the maximum used to scale load. getMaxFrequency instead reads the current
 * cap from max_gpuclk.
 */
package com.welnelin.systemmonitor.format;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;

public class KgslGpuMonitor extends GpuMonitor {

    static final File[] busyFiles = {
            new File("/sys/class/kgsl/kgsl-3d0/gpubusy")
    };
    static final File[] clockFiles = {
            new File("/sys/class/kgsl/kgsl-3d0/gpuclk")
    };
    static final File[] availableFrequencyFiles = {
            new File("/sys/class/kgsl/kgsl-3d0/gpu_available_frequencies")
    };
    static final File[] maxClockFiles = {
            new File("/sys/class/kgsl/kgsl-3d0/max_gpuclk")
    };

    /**
     * Static, so the table and limits are shared by all instances; MIN_VALUE marks min and max as
     * not yet computed.
     */
    private static Integer[] frequencies = null;
    private static int minFrequency = Integer.MIN_VALUE;
    private static int maxFrequency = Integer.MIN_VALUE;

    public File getBusyFile() {
        for (File file : busyFiles) {
            // canRead is checked first. setReadable(true, false) grants read to everyone and is
            // tried only when the file is not readable yet.
            if (file.exists() && (file.canRead() || file.setReadable(true, false)))
                return file;
        }
        return null;
    }

    public File getClockFile() {
        for (File file : clockFiles) {
            if (file.exists() && (file.canRead() || file.setReadable(true, false)))
                return file;
        }
        return null;
    }

    public File getMaxClockFile() {
        for (File file : maxClockFiles) {
            if (file.exists() && (file.canRead() || file.setReadable(true, false)))
                return file;
        }
        return null;
    }

    public File getAvailableFrequenciesFile() {
        for (File file : availableFrequencyFiles) {
            if (file.exists() && (file.canRead() || file.setReadable(true, false)))
                return file;
        }
        return null;
    }

    @Override
    public float getGpuLoad() {
        try {
            // gpubusy holds two counts: busy, then total. "500 1000" gives value 500 and threshold
            // 1000.
            String busy = FileUtils.readFileToString(getBusyFile()).trim();
            String[] parts = busy.split("\\s+");
            int value = Integer.parseInt(parts[0]);
            int threshold = Integer.parseInt(parts[1]);
            // A zero total gives 0 instead of dividing by zero.
            if (threshold == 0)
                return 0f;
            // Busy share scaled by clock: 500/1000*100 at a current 300000000 over a max of
            // 600000000 gives 25.
            return (float) value / threshold * 100f * ((float) getCurrentFrequency() / (float) findMaxFrequency());
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // -1 covers only IOException; other exceptions leave this method.
        return -1;
    }

    @Override
    public int getCurrentFrequency() {
        try {
            String freq = FileUtils.readFileToString(getClockFile()).trim();
            return Integer.parseInt(freq);
        } catch (Exception e) {
            return -1;
        }
    }

    public Integer[] readFrequencies() {
        // The table is read once, and later calls return the same array.
        if (frequencies != null)
            return frequencies;
        try {
            String freqString = FileUtils.readFileToString(getAvailableFrequenciesFile()).trim();
            String[] parts = freqString.split("\\s+");
            frequencies = new Integer[parts.length];
            for (int i = 0; i < parts.length; i++) {
                frequencies[i] = Integer.parseInt(parts[i]);
            }
            return frequencies;
        }
        catch (Exception e) {
        }
        return null;
    }

    @Override
    public int getMinFrequency() {
        // Computed once and then kept in the static field.
        if (minFrequency != Integer.MIN_VALUE)
            return minFrequency;
        Integer[] frequencies = readFrequencies();
        // Sorts the shared array in place, so readFrequencies afterwards returns it in ascending
        // order.
        Arrays.sort(frequencies);
        minFrequency = frequencies[0];
        return minFrequency;
    }

    public int findMaxFrequency() {
        if (maxFrequency != Integer.MIN_VALUE)
            return maxFrequency;
        Integer[] frequencies = readFrequencies();
        Arrays.sort(frequencies);
        // Largest table entry; getGpuLoad divides by it.
        maxFrequency = frequencies[frequencies.length - 1];
        return maxFrequency;
    }

    @Override
    public int getMaxFrequency() {
        try {
            String max = FileUtils.readFileToString(getMaxClockFile()).trim();
            return Integer.parseInt(max);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public boolean isAvailable() {
        // True only if all four kgsl files are readable.
        return getAvailableFrequenciesFile() != null && getBusyFile() != null && getClockFile() != null && getMaxClockFile() != null;
    }
}
