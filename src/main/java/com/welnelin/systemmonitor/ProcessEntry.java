/*
 * Holds a process's name, package, timestamp and CPU usage, and its natural ordering compares only
 * timestamps, so sorting lists entries oldest first.
 */
package com.welnelin.systemmonitor;

public class ProcessEntry implements Comparable {

    public String name;

    public String packageName;

    public long timestamp;

    public float cpuUsage;

    @Override
    public int compareTo(Object o) {
        return compareByTimestamp((ProcessEntry) o);
    }

    public int compareByTimestamp(ProcessEntry another) {
        if (timestamp < another.timestamp) {
            return -1;
        } else if (timestamp > another.timestamp) {
            return 1;
        } else {
            return 0;
        }
    }
}
