/*
 * Base class for the per-vendor GPU readers. getInstance tries each class in availableClasses in
 * order and keeps the first whose isSupported returns true as a process-wide singleton. Subclasses
 * supply the sysfs file lookups and value parsing through the abstract methods. The shared pieces
 * are a static ShellExecutor set through setShell, GL strings fetched lazily from
 * HealthFormatter.getGlesInfo, and normalizeFrequencyToMhz, which converts raw frequency text to
 * MHz.
 */
package com.cynetor.kernel.utils.health;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import common.SysFileUtils;

import shellimpl.ShellCommand;
import shellimpl.ShellExecutor;

public abstract class GpuMonitorUtils {

    /**
     * Order decides priority: the vendor-specific readers are probed first and GpuUtilsGeneric
     * last. The base isSupported returns false, so a subclass that does not override it is never
     * chosen.
     */
    private static final Class<? extends GpuMonitorUtils>[] availableClasses = new Class[]{
            GpuUtilsAdreno.class,
            GpuUtilsKirin.class,
            GpuUtilsPvr.class,
            GpuUtilsMali.class,
            GpuUtilsGeneric.class
    };

    private static volatile GpuMonitorUtils instance;
    private static final Object INSTANCE_LOCK = new Object();

    /**
     * These file locations are filled lazily by the subclass getters and read back on later calls.
     */
    volatile File gpuDirParent;
    volatile File gpuBusyFile;
    volatile File gpuAllGovernorsFile;
    volatile File gpuAllFreqsFile;
    volatile File gpuCurFreqFile;
    volatile File gpuMaxFreqFile;
    volatile File gpuMinFreqFile;
    volatile File gpuGovernorFile;

    /**
     * Static and shared by every reader. While it is null or not alive, any lookup that needs the
     * shell is skipped.
     */
    protected static ShellExecutor shell;
    private GlesInfo glesInfo;
    private String model, renderer, vendor, version;

    public static void setShell(ShellExecutor shell) {
        GpuMonitorUtils.shell = shell;
    }

    public static boolean isGpuSupported() {
        GpuMonitorUtils monitor = getInstance();
        return monitor != null && monitor.isSupported();
    }

    public String getModel() {
        // model is set only when the command prints a line, so a run with no output is repeated on
        // the next call.
        if (model == null && shell != null && shell.isAlive()) {
            List<String> out = new ArrayList<>();
            ShellExecutor shellImpl = shell;
            ShellCommand job = shellImpl.newJob();
            job.add("dumpsys SurfaceFlinger | grep GLES:");
            job.to(out);
            job.exec();
            if (!out.isEmpty()) {
                // Keeps only the first matching line, with the "GLES:" prefix removed and the text
                // trimmed.
                model = out.get(0).replace("GLES:", "").trim();
            }
        }
        return model;
    }

    public String getRenderer() {
        // One GlesInfo object serves getRenderer, getVendor and getVersion. If getGlesInfo returns
        // null, each later call asks again.
        if (glesInfo == null) {
            glesInfo = HealthFormatter.getGlesInfo();
        }
        if (renderer == null && glesInfo != null) {
            renderer = glesInfo.renderer;
        }
        return renderer;
    }

    public String getVendor() {
        if (glesInfo == null) {
            glesInfo = HealthFormatter.getGlesInfo();
        }
        if (vendor == null && glesInfo != null) {
            vendor = glesInfo.vendor;
        }
        return vendor;
    }

    public String getVersion() {
        if (glesInfo == null) {
            glesInfo = HealthFormatter.getGlesInfo();
        }
        if (version == null && glesInfo != null) {
            version = glesInfo.version;
        }
        return version;
    }

    /**
     * The unit is inferred from size. Values above 2,000,000 are treated as Hz, values above 2000
     * as kHz, and anything else as MHz. For example, "585000000" gives 585, "585000" gives 585 and
     * "585" gives 585. Only the first whitespace-separated token is parsed. Null, empty or
     * non-numeric input gives 0.
     */
    public static int normalizeFrequencyToMhz(String raw) {
        if (raw == null || raw.isEmpty()) {
            return 0;
        }
        try {
            String trimmed = raw.trim();
            String[] parts = trimmed.split("\\s+");
            long value = Long.parseLong(parts[0]);
            if (value > 2000000) {
                return (int) (value / 1000000L);
            }
            if (value > 2000) {
                return (int) (value / 1000L);
            }
            return (int) value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int normalizeFileFrequencyToMhz(File file) {
        // A null file gives 0, the same value an unparsable read gives.
        if (file == null) {
            return 0;
        }
        String raw = SysFileUtils.readFile(file.getAbsolutePath()).trim();
        return normalizeFrequencyToMhz(raw);
    }

    public abstract int getGpuCurFreq();

    public abstract List<String> getGpuAllFreqs();

    public abstract float getGpuLoad();

    public abstract int getGpuMinFreq();

    public abstract int getGpuMaxFreq();

    public abstract String getGpuGovernor();

    public abstract List<String> getGpuAllGovernors();

    public abstract File getGpuDirParent();

    public abstract File getGpuBusyFile();

    public abstract File getGpuAllGovernorsFile();

    public abstract File getGpuAllFreqsFile();

    public abstract File getGpuCurFreqFile();

    public abstract File getGpuMaxFreqFile();

    public abstract File getGpuMinFreqFile();

    public abstract File getGpuGovernorFile();

    public abstract List<String> getGpuAllFreqsMhz();

    /**
     * Double-checked singleton. If no class is supported, instance stays null and every call
     * probes all five classes again.
     */
    public static GpuMonitorUtils getInstance() {
        if (instance == null) {
            synchronized (INSTANCE_LOCK) {
                if (instance == null) {
                    for (Class<? extends GpuMonitorUtils> clazz : availableClasses) {
                        try {
                            // newInstance needs a public no-argument constructor. A failure while
                            // constructing or probing a class is printed, and the loop moves on to
                            // the next class.
                            GpuMonitorUtils util = clazz.newInstance();
                            if (util.isSupported()) {
                                instance = util;
                                return util;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return instance;
    }

    public boolean isSupported() {
        return false;
    }
}
