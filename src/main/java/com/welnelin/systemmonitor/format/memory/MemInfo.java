/*
 * Reads MemTotal, MemFree and Cached from /proc/meminfo into fields for the getters. read() scans
 * every line and hands the three matching lines to parseKb. The getters return 0 until read() has
 * run. If the file can't be opened or read, the IOException is swallowed, and fields keep whatever
 * was parsed before the failure.
 */
package com.welnelin.systemmonitor.format.memory;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads /proc/meminfo. The getters return bytes.
 */
public class MemInfo {

    private long memTotal;
    private long memFree;
    private long cached;

    public void read() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.startsWith("MemTotal:"))
                    memTotal = parseKb(line);
                else if (line.startsWith("MemFree:"))
                    memFree = parseKb(line);
                else if (line.startsWith("Cached:"))
                    cached = parseKb(line);
            }
            reader.close();
        } catch (IOException e) {
        }
    }

    private static long parseKb(String line) {
        // Splitting on runs of whitespace turns "MemTotal:   3800000 kB" into ["MemTotal:",
        // "3800000", "kB"], so parts[1] is the kB count and 3800000 becomes 3891200000 bytes; a
        // missing or non-numeric second field returns 0 instead.
        String[] parts = line.split("\\s+");
        try {
            return Long.parseLong(parts[1]) * 1024;
        } catch (Exception e) {
            return 0;
        }
    }

    public long getMemTotal() {
        return memTotal;
    }

    public long getMemFree() {
        return memFree;
    }

    public long getCached() {
        return cached;
    }
}
