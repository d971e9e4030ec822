/*
 * Reads GPU frequency, governor and load data from fixed nodes under /sys/kernel/gpu/. Each *File
 * getter looks up its node once and caches it in a field inherited from GpuMonitorUtils. A missing
 * node leaves that field null, so the existence check runs again on the next call. The value
 * getters read through those cached files, except the governor getters, which read their node
 * paths directly. Support depends only on the current-clock node.
 */
package com.cynetor.kernel.utils.health;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.SysFileUtils;

public class GpuUtilsGeneric extends GpuMonitorUtils {

    @Override
    public List<String> getGpuAllFreqs() {
        // With no frequency table this returns a new, empty, modifiable list rather than null, so
        // callers can iterate without checking.
        File freqsFile = getGpuAllFreqsFile();
        if (freqsFile == null) {
            return new ArrayList<>();
        }
        // The text is split on single spaces without trimming, so each token keeps any surrounding
        // whitespace that readFile returns. Two adjacent spaces give an empty entry. The
        // Arrays.asList result is fixed-size.
        return Arrays.asList(SysFileUtils.readFile(freqsFile.getAbsolutePath()).split(" "));
    }

    @Override
    public File getGpuAllFreqsFile() {
        if (gpuAllFreqsFile == null) {
            String path = "/sys/kernel/gpu/gpu_freq_table";
            gpuAllFreqsFile = SysFileUtils.exists(path) ? new File(path) : null;
        }
        return gpuAllFreqsFile;
    }

    @Override
    public List<String> getGpuAllFreqsMhz() {
        // The entries are copied into an ArrayList so each one can be replaced in place. An empty
        // table gives an empty list.
        List<String> mhz = new ArrayList<>(getGpuAllFreqs());

        for (int i = 0; i < mhz.size(); i++) {
            // Each raw entry goes through normalizeFrequencyToMhz and gets a suffix, so an entry
            // that normalizes to 600 becomes "600 MHz".
            mhz.set(i, normalizeFrequencyToMhz(mhz.get(i)) + " MHz");
        }

        return mhz;
    }

    @Override
    public List<String> getGpuAllGovernors() {
        // This reads the node path directly instead of going through getGpuAllGovernorsFile, so it
        // makes no existence check first.
        return Arrays.asList(SysFileUtils.readFile("/sys/kernel/gpu/gpu_available_governor").split(" "));
    }

    @Override
    public File getGpuAllGovernorsFile() {
        if (gpuAllGovernorsFile == null) {
            String path = "/sys/kernel/gpu/gpu_available_governor";
            gpuAllGovernorsFile = SysFileUtils.exists(path) ?
                    new File(path) : null;
        }
        return gpuAllGovernorsFile;
    }

    @Override
    public File getGpuBusyFile() {
        // gpu_busy wins when both nodes exist, and gpu_load is used only when gpu_busy is absent.
        // If neither exists the field stays null, and the lookup is retried on every call.
        if (gpuBusyFile == null) {
            String path = "/sys/kernel/gpu/gpu_busy";
            if (SysFileUtils.exists(path)) {
                gpuBusyFile = new File(path);
            } else {
                String altPath = "/sys/kernel/gpu/gpu_load";
                if (SysFileUtils.exists(altPath)) {
                    gpuBusyFile = new File(altPath);
                }
            }
        }
        return gpuBusyFile;
    }

    @Override
    public int getGpuCurFreq() {
        // The cached file, which may be null, is passed straight to normalizeFileFrequencyToMhz,
        // which does the read and the unit conversion.
        return normalizeFileFrequencyToMhz(getGpuCurFreqFile());
    }

    @Override
    public File getGpuCurFreqFile() {
        if (gpuCurFreqFile == null) {
            String path = "/sys/kernel/gpu/gpu_clock";
            // The result is cached only on success. A missing gpu_clock makes every call repeat
            // the exists check.
            gpuCurFreqFile = SysFileUtils.exists(path) ? new File(path) : null;
        }
        return gpuCurFreqFile;
    }

    @Override
    public File getGpuDirParent() {
        if (gpuDirParent == null) {
            String path = "/sys/kernel/gpu/";
            gpuDirParent = SysFileUtils.exists(path) ? new File(path) : null;
        }
        return gpuDirParent;
    }

    @Override
    public String getGpuGovernor() {
        return SysFileUtils.readFile("/sys/kernel/gpu/gpu_governor");
    }

    @Override
    public File getGpuGovernorFile() {
        if (gpuGovernorFile == null) {
            String path = "/sys/kernel/gpu/gpu_governor";
            gpuGovernorFile = SysFileUtils.exists(path) ? new File(path)
                    : null;
        }
        return gpuGovernorFile;
    }

    @Override
    public float getGpuLoad() {
        // Strips "%" before trimming, so "45 %" or "45%" both parse as 45.0. Without a busy or
        // load node there is no load to read, -1 as in GpuUtilsAdreno.
        File busyFile = getGpuBusyFile();
        if (busyFile == null) {
            return -1.0f;
        }
        return Float.parseFloat(SysFileUtils.readFile(busyFile.getAbsolutePath())
                .replaceAll("%", "")
                .trim());
    }

    @Override
    public int getGpuMaxFreq() {
        return normalizeFileFrequencyToMhz(getGpuMaxFreqFile());
    }

    @Override
    public File getGpuMaxFreqFile() {
        if (gpuMaxFreqFile == null) {
            String path = "/sys/kernel/gpu/gpu_max_clock";
            gpuMaxFreqFile = SysFileUtils.exists(path) ? new File(path) : null;
        }
        return gpuMaxFreqFile;
    }

    @Override
    public int getGpuMinFreq() {
        return normalizeFileFrequencyToMhz(getGpuMinFreqFile());
    }

    @Override
    public File getGpuMinFreqFile() {
        if (gpuMinFreqFile == null) {
            String path = "/sys/kernel/gpu/gpu_min_clock";
            gpuMinFreqFile = SysFileUtils.exists(path) ?
                    new File(path) : null;
        }
        return gpuMinFreqFile;
    }

    @Override
    public boolean isSupported() {
        // Only the current-clock node decides support. The table, governor, limit and load nodes
        // may still be missing when this returns true.
        return getGpuCurFreqFile() != null;
    }
}
