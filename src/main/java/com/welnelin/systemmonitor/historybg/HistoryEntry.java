/*
 * One CPU history point: four arrays plus a millisecond timestamp. It is built either from a live
 * sample stamped with the current time, or as a zero placeholder at a given time.
 */
package com.welnelin.systemmonitor.historybg;

import android.text.format.Time;

import java.io.Serializable;

public class HistoryEntry implements Serializable {

    public long timestamp;
    public int[] usage;
    public int[] frequency;
    public int[] temperature;
    public float[] loads;

    public HistoryEntry(int[] u, int[] f, int[] t, float[] l) {
        this.usage = u;
        this.frequency = f;
        this.temperature = t;
        this.loads = l;
        Time now = new Time();
        now.setToNow();
        // toMillis(false) gives wall-clock milliseconds, the same scale as the interval arithmetic
        // used for gap filling.
        timestamp = now.toMillis(false);
    }

    public HistoryEntry(long timestamp) {
        // Single-element zero arrays let readers of index 0 work on placeholders. HistoryFragment
        // shows a 0 in usage[0] as Offline.
        this.usage = new int[] {0};
        this.frequency = new int[] {0};
        this.temperature = new int[] {0};
        this.loads = new float[] {0};
        this.timestamp = timestamp;
    }
}
