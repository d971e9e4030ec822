/*
 * Sampler that reports the disk busy percentage and the bytes read and written over one wait.
 * prepare records three lists from DiskStats.readDiskStats and the wall-clock time; after the
 * sampler waits, measure records them again and compares each pair.
 */
package com.welnelin.systemmonitor.sampler;

import com.welnelin.systemmonitor.format.DiskStats;
import com.welnelin.systemmonitor.format.Formatters;

import java.util.List;
import java.util.Locale;

public class DiskMonitor extends Sampler {

    public float busyPercent;
    public long readBytes;
    public long writeBytes;
    long previousTimeMs;
    long currentTimeMs;

    private List prevCpuStats;
    private List prevReadSectors;
    private List prevWriteSectors;
    private List currCpuStats;
    private List currReadSectors;
    private List currWriteSectors;

    public DiskMonitor(long interval, boolean fastStart, SampleListener listener, boolean start) {
        super(interval, fastStart, listener);

        if (start) start();
    }

    @Override
    protected void prepare() {
        prevCpuStats = DiskStats.readDiskStats(10);
        prevReadSectors = DiskStats.readDiskStats(3);
        prevWriteSectors = DiskStats.readDiskStats(7);
        previousTimeMs = System.currentTimeMillis();
    }

    @Override
    protected void measure() {
        currCpuStats = DiskStats.readDiskStats(10);
        currReadSectors = DiskStats.readDiskStats(3);
        currWriteSectors = DiskStats.readDiskStats(7);
        currentTimeMs = System.currentTimeMillis();

        // computeBusyRatio gets both lists and both timestamps, and its ratio is scaled to a
        // percentage.
        busyPercent = (float) (DiskStats.computeBusyRatio(
                prevCpuStats, previousTimeMs, currCpuStats, currentTimeMs) * 100.0);
        // Sectors are 512 bytes each
        readBytes = 512L * DiskStats.maxDelta(prevReadSectors, currReadSectors);
        writeBytes = 512L * DiskStats.maxDelta(prevWriteSectors, currWriteSectors);
    }

    public String getBusyText() {
        return String.format(Locale.getDefault(), "%.0f%%", busyPercent);
    }

    /**
     * Passes one interval's byte count and intervalMs to formatSpeed; getWriteText does the same
     * with written bytes.
     */
    public String getReadText() {
        return Formatters.formatSpeed(readBytes, intervalMs);
    }

    public String getWriteText() {
        return Formatters.formatSpeed(writeBytes, intervalMs);
    }
}
