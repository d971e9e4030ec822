/*
 * Holds one disk reading as serializable public fields. The four-argument constructor stamps the
 * current wall-clock time in ms. The two-argument form takes an explicit timestamp and leaves
 * busyPercent, readBytes and writeBytes at zero.
 */
package com.welnelin.systemmonitor.historybg;

import java.io.Serializable;

/**
 * One disk sample: busy share and bytes read and written during one interval.
 */
public class DiskSample implements Serializable {

    public long timestamp;
    /**
     * Stored as the caller gives it; DiskUpdateCallback passes the disk monitor's intervalMs.
     */
    public long interval;
    public float busyPercent;
    public long readBytes;
    public long writeBytes;

    public DiskSample(float busyPercent, long readBytes, long writeBytes, long interval) {
        this.busyPercent = busyPercent;
        this.readBytes = readBytes;
        this.writeBytes = writeBytes;
        this.interval = interval;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Empty sample for a missed interval.
     */
    public DiskSample(long timestamp, long interval) {
        this.timestamp = timestamp;
        this.interval = interval;
    }
}
