/*
 * Returns a process's resident bytes as the page count in field 24 of /proc/<pid>/stat, times
 * 4096.
 */
package com.welnelin.systemmonitor.format;

public class ProcessStats {

    public static long getRssBytes(int pid) {
        String raw = SysFileReader.readFirstLine("/proc/" + pid + "/stat");
        String[] parts = raw.split(" ");
        if (parts.length <= 1)
            return 0;
        return Long.parseLong(parts[23]) * 4096L;
    }

}
