/*
 * Reads Adreno GPU state from sysfs. getGpuDirParent prefers /sys/class/kgsl/kgsl-3d0/ and
 * otherwise asks the shell to list a devfreq directory whose name contains kgsl-3d0. Each file
 * getter then looks for a fixed name inside that devfreq directory, or tries one or more fixed
 * kgsl paths, and caches the first one that exists in the base-class fields. The value getters
 * read those files and convert frequencies with normalizeFrequencyToMhz. isSupported depends only
 * on finding a current-frequency file.
 */
package com.cynetor.kernel.utils.health;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.SysFileUtils;

import shellimpl.ShellCommand;
import shellimpl.ShellExecutor;

public class GpuUtilsAdreno extends GpuMonitorUtils {

    /**
     * The glob is expanded by the shell's ls, and the trailing slash limits the matches to
     * directories.
     */
    private static final String DEVFREQ_KGSL_GLOB = "/sys/class/devfreq/*kgsl-3d0*/";

    @Override
    public int getGpuCurFreq() {
        try {
            File curFreqFile = getGpuCurFreqFile();
            if (curFreqFile == null) {
                return -1;
            }
            String raw = SysFileUtils.readFile(curFreqFile.getAbsolutePath()).trim();
            // "-1" and empty text map to -1. This keeps "no reading" apart from the 0 that
            // normalizeFrequencyToMhz returns for text it cannot parse.
            return !"-1".equals(raw) && !raw.isEmpty() ? normalizeFrequencyToMhz(raw) : -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public List<String> getGpuAllFreqs() {
        // Entries are split on single spaces; no frequency table gives an empty list.
        File freqsFile = getGpuAllFreqsFile();
        if (freqsFile == null) {
            return new ArrayList<>();
        }
        // With split(" "), repeated spaces produce empty entries, which getGpuAllFreqsMhz later
        // turns into "0 MHz".
        return Arrays.asList(SysFileUtils.readFile(freqsFile.getAbsolutePath()).split(" "));
    }

    @Override
    public float getGpuLoad() {
        try {
            File busyFile = getGpuBusyFile();
            if (busyFile == null) {
                return -1.0f;
            }
            String raw = SysFileUtils.readFile(busyFile.getAbsolutePath()).trim();
            if ("-1".equals(raw) || raw.isEmpty()) {
                return -1.0f;
            }
            File dirParent = getGpuDirParent();
            if (dirParent != null && dirParent.getAbsolutePath().contains("/sys/class/devfreq/")) {
                // A devfreq load file is split on '@' and whitespace, and its first token is taken
                // as the load.
                String[] loadParts = raw.split("[@\\s]+");
                // Example: "37@257000000" splits into "37" and "257000000", so the method returns
                // 37.0.
                return Float.parseFloat(loadParts[0].trim());
            }
            // kgsl gpubusy holds "<busy> <total>"; scale the busy ratio by the current clock share
            String[] parts = raw.split("\\s+");
            int busy = Integer.parseInt(parts[0]);
            // A missing second field throws ArrayIndexOutOfBoundsException, and the catch below
            // turns that into -1.
            int total = Integer.parseInt(parts[1]);
            if (total == 0) {
                return 0.0f;
            }
            float rawLoad = (float) busy / total * 100.0f;
            // Example: busy 300 out of total 1000 gives 30; at 300 MHz current and 600 MHz max
            // this becomes 0.5 × 30 = 15. With a max of 0 the float division does not throw: it
            // yields Infinity, or NaN if the current frequency is also 0.
            return (float) getGpuCurFreq() / (float) getGpuMaxFreq() * rawLoad;
        } catch (Exception e) {
            e.printStackTrace();
            return -1.0f;
        }
    }

    @Override
    public List<String> getGpuAllGovernors() {
        // There is no null check here, unlike getGpuAllFreqs, so a missing governors file reaches
        // the caller as a NullPointerException.
        return Arrays.asList(SysFileUtils.readFile(getGpuAllGovernorsFile().getAbsolutePath()).split(" "));
    }

    @Override
    public int getGpuMinFreq() {
        // The min file is used when it exists, and also when there is no frequency table at all;
        // in that second case normalizeFileFrequencyToMhz(null) returns 0. Otherwise the last
        // table entry is used. For example, "585000000 427000000 257000000" gives 257.
        if (getGpuMinFreqFile() != null || getGpuAllFreqsFile() == null) {
            return normalizeFileFrequencyToMhz(getGpuMinFreqFile());
        }
        List<String> allFreqs = getGpuAllFreqs();
        return normalizeFrequencyToMhz(allFreqs.get(allFreqs.size() - 1));
    }

    @Override
    public int getGpuMaxFreq() {
        // Returns 0 when no max file was found.
        return normalizeFileFrequencyToMhz(getGpuMaxFreqFile());
    }

    @Override
    public String getGpuGovernor() {
        // The text is returned untrimmed, so any trailing newline from the file is kept.
        return SysFileUtils.readFile(getGpuGovernorFile().getAbsolutePath());
    }

    @Override
    public File getGpuDirParent() {
        if (gpuDirParent == null) {
            // The kgsl directory is checked first and needs no shell.
            if (SysFileUtils.exists("/sys/class/kgsl/kgsl-3d0/")) {
                gpuDirParent = new File("/sys/class/kgsl/kgsl-3d0/");
            } else if (shell != null && shell.isAlive()) {
                try {
                    List<String> dirs = new ArrayList<>();
                    ShellExecutor shellImpl = shell;
                    ShellCommand job = new ShellCommand(shellImpl);
                    // stderr is discarded so that a glob with no match produces no lines, instead
                    // of an error message landing in dirs.
                    job.add("ls -d " + DEVFREQ_KGSL_GLOB + " 2>/dev/null");
                    job.to(dirs);
                    job.exec();
                    if (!dirs.isEmpty()) {
                        gpuDirParent = new File(dirs.get(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return gpuDirParent;
    }

    @Override
    public File getGpuBusyFile() {
        if (gpuBusyFile == null) {
            File dirParent = getGpuDirParent();
            // In devfreq mode only files inside that directory are tried. The fixed kgsl paths are
            // checked only when the parent is the kgsl directory or none was found.
            if (dirParent != null && dirParent.getAbsolutePath().contains("/sys/class/devfreq/")) {
                File candidate = new File(dirParent, "load");
                if (SysFileUtils.exists(candidate.getAbsolutePath())) {
                    gpuBusyFile = candidate;
                }
            } else if (SysFileUtils.exists("/sys/class/kgsl/kgsl-3d0/gpubusy")) {
                gpuBusyFile = new File("/sys/class/kgsl/kgsl-3d0/gpubusy");
            }
        }
        return gpuBusyFile;
    }

    @Override
    public File getGpuAllGovernorsFile() {
        if (gpuAllGovernorsFile == null) {
            File dirParent = getGpuDirParent();
            if (dirParent != null && dirParent.getAbsolutePath().contains("/sys/class/devfreq/")) {
                File candidate = new File(dirParent, "available_governors");
                if (SysFileUtils.exists(candidate.getAbsolutePath())) {
                    gpuAllGovernorsFile = candidate;
                }
            } else if (SysFileUtils.exists("/sys/class/kgsl/kgsl-3d0/devfreq/available_governors")) {
                gpuAllGovernorsFile = new File("/sys/class/kgsl/kgsl-3d0/devfreq/available_governors");
            }
        }
        return gpuAllGovernorsFile;
    }

    @Override
    public File getGpuAllFreqsFile() {
        if (gpuAllFreqsFile == null) {
            File dirParent = getGpuDirParent();
            if (dirParent != null && dirParent.getAbsolutePath().contains("/sys/class/devfreq/")) {
                File candidate = new File(dirParent, "available_frequencies");
                if (SysFileUtils.exists(candidate.getAbsolutePath())) {
                    gpuAllFreqsFile = candidate;
                }
            } else if (SysFileUtils.exists("/sys/class/kgsl/kgsl-3d0/gpu_available_frequencies")) {
                gpuAllFreqsFile = new File("/sys/class/kgsl/kgsl-3d0/gpu_available_frequencies");
            }
        }
        return gpuAllFreqsFile;
    }

    @Override
    public File getGpuCurFreqFile() {
        if (gpuCurFreqFile == null) {
            File dirParent = getGpuDirParent();
            if (dirParent != null && dirParent.getAbsolutePath().contains("/sys/class/devfreq/")) {
                File candidate = new File(dirParent, "cur_freq");
                if (SysFileUtils.exists(candidate.getAbsolutePath())) {
                    gpuCurFreqFile = candidate;
                }
            } else {
                // The devfreq cur_freq under kgsl is preferred, with gpuclk as the fallback.
                if (SysFileUtils.exists("/sys/class/kgsl/kgsl-3d0/devfreq/cur_freq")) {
                    gpuCurFreqFile = new File("/sys/class/kgsl/kgsl-3d0/devfreq/cur_freq");
                } else if (SysFileUtils.exists("/sys/class/kgsl/kgsl-3d0/gpuclk")) {
                    gpuCurFreqFile = new File("/sys/class/kgsl/kgsl-3d0/gpuclk");
                }
            }
        }
        return gpuCurFreqFile;
    }

    @Override
    public File getGpuMaxFreqFile() {
        if (gpuMaxFreqFile == null) {
            File dirParent = getGpuDirParent();
            if (dirParent != null && dirParent.getAbsolutePath().contains("/sys/class/devfreq/")) {
                File candidate = new File(dirParent, "max_freq");
                if (SysFileUtils.exists(candidate.getAbsolutePath())) {
                    gpuMaxFreqFile = candidate;
                }
            } else {
                // The devfreq max_freq under kgsl is preferred, with max_gpuclk as the fallback.
                if (SysFileUtils.exists("/sys/class/kgsl/kgsl-3d0/devfreq/max_freq")) {
                    gpuMaxFreqFile = new File("/sys/class/kgsl/kgsl-3d0/devfreq/max_freq");
                } else if (SysFileUtils.exists("/sys/class/kgsl/kgsl-3d0/max_gpuclk")) {
                    gpuMaxFreqFile = new File("/sys/class/kgsl/kgsl-3d0/max_gpuclk");
                }
            }
        }
        return gpuMaxFreqFile;
    }

    @Override
    public File getGpuMinFreqFile() {
        if (gpuMinFreqFile == null) {
            File dirParent = getGpuDirParent();
            if (dirParent != null && dirParent.getAbsolutePath().contains("/sys/class/devfreq/")) {
                File candidate = new File(dirParent, "min_freq");
                if (SysFileUtils.exists(candidate.getAbsolutePath())) {
                    gpuMinFreqFile = candidate;
                }
            } else if (SysFileUtils.exists("/sys/class/kgsl/kgsl-3d0/devfreq/min_freq")) {
                gpuMinFreqFile = new File("/sys/class/kgsl/kgsl-3d0/devfreq/min_freq");
            } else if (SysFileUtils.exists("/sys/class/kgsl/kgsl-3d0/min_clock_mhz")) {
                gpuMinFreqFile = new File("/sys/class/kgsl/kgsl-3d0/min_clock_mhz");
            }
        }
        return gpuMinFreqFile;
    }

    @Override
    public File getGpuGovernorFile() {
        if (gpuGovernorFile == null) {
            File dirParent = getGpuDirParent();
            if (dirParent != null && dirParent.getAbsolutePath().contains("/sys/class/devfreq/")) {
                File candidate = new File(dirParent, "governor");
                if (SysFileUtils.exists(candidate.getAbsolutePath())) {
                    gpuGovernorFile = candidate;
                }
            } else if (SysFileUtils.exists("/sys/class/kgsl/kgsl-3d0/devfreq/governor")) {
                gpuGovernorFile = new File("/sys/class/kgsl/kgsl-3d0/devfreq/governor");
            }
        }
        return gpuGovernorFile;
    }

    @Override
    public boolean isSupported() {
        // A device with a kgsl or devfreq directory but no current-frequency file fails this test,
        // and getInstance moves on to the next class.
        return getGpuCurFreqFile() != null;
    }

    @Override
    public List<String> getGpuAllFreqsMhz() {
        // Works on a copy, so the list returned by getGpuAllFreqs is not overwritten. For example,
        // "585000000" becomes "585 MHz".
        List<String> list = new ArrayList<>(getGpuAllFreqs());
        for (int i = 0; i < list.size(); i++) {
            list.set(i, normalizeFrequencyToMhz(list.get(i)) + " MHz");
        }
        return list;
    }
}
