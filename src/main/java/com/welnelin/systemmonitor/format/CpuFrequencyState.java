/*
 * Time spent at one CPU frequency, with a display label and a percentage set elsewhere; the
 * natural order puts the longest time first.
 */
package com.welnelin.systemmonitor.format;

public class CpuFrequencyState implements Comparable {

    public int frequency;
    public long time;
    public float percentage;
    public String label;

    @Override
    public int compareTo(Object another) {
        return compareByTime((CpuFrequencyState) another);
    }

    public CpuFrequencyState(int frequency, long time) {
        this.frequency = frequency;
        this.time = time;
        // Frequency 0 is labelled as deep sleep instead of being formatted.
        if (frequency == 0)
            this.label = "Deep sleep";
        else this.label = Formatters.formatFrequency((double) frequency);
    }

    @Override
    public String toString() {
        return "[frequency=" + frequency + ", time=" + time + ", percentage=" + percentage + "]";
    }

    public int compareByTime(CpuFrequencyState another) {
        // Reversed comparison: time 100 against 50 gives -1, so sorting lists larger times first.
        if (this.time < another.time)
            return 1;
        else if (this.time > another.time)
            return -1;
        else
            return 0;
    }

}
