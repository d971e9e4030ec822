/*
 * Holds one memory reading as serializable public fields. The four-argument constructor delegates
 * to the five-argument one with the current wall-clock time. usedPercent is stored as given, not
 * computed from used and total.
 */
package com.welnelin.systemmonitor.historybg;

import java.io.Serializable;

/**
 * One memory sample, sizes in MB, stamped in ms.
 */
public class MemSample implements Serializable {

    public long total;
    public long free;
    public long used;
    public float usedPercent;
    public long timestamp;

    public MemSample(long total, long free, long used, float usedPercent) {
        this(total, free, used, usedPercent, System.currentTimeMillis());
    }

    public MemSample(long total, long free, long used, float usedPercent, long timestamp) {
        this.total = total;
        this.free = free;
        this.used = used;
        this.usedPercent = usedPercent;
        this.timestamp = timestamp;
    }
}
