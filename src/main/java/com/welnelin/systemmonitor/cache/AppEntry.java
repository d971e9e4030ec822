/*
 * Holds one app's identity, icon, CPU times and usage; its natural ordering puts entries with the
 * highest cpuUsage first.
 */
package com.welnelin.systemmonitor.cache;

import android.graphics.drawable.Drawable;

public class AppEntry implements Comparable {
    String packageName;
    String label;
    Drawable icon;
    public String processName;
    long userTime;
    long systemTime;
    float cpuUsage;

    @Override
    public int compareTo(Object other) {
        return compareUsage((AppEntry) other);
    }

    // Sorts by descending CPU usage
    public int compareUsage(AppEntry other) {
        // Negating the comparison reverses the order, so comparing 30.0 against 10.0 gives -1.
        return -Float.compare(cpuUsage, other.cpuUsage);
    }
}
