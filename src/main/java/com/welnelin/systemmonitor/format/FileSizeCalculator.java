/*
 * Measures each direct child of a folder in parallel and formats byte counts. getFileSizes starts
 * one FileSizeThread per child and joins them all. It sorts the entries largest first and sets
 * each entry's share of the total as a percentage. getLastModified gives a recursive newest-change
 * time that FileSizeThread compares with its stored sizes. formatBytes picks the unit by repeated
 * division by 1024.
 */
package com.welnelin.systemmonitor.format;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;


public class FileSizeCalculator {

    /**
     * Patterns indexed by how many times the value was divided by 1024.
     */
    static String[] SIZE_UNITS = {
            "%.0f bytes", // < 1k
            "%.0f KB",    // < 1m
            "%.1f MB",    // < 1g
            "%.2f GB",    // < 1t
            "%.3f TB"
    };

    private static String formatWithUnit(int index, double value) {
        // Divides until the value is under 1024: 1536000 becomes 1500, then 1.46484375, which
        // formats as "1.5 MB".
        if (value < 1024)
            return String.format(SIZE_UNITS[index], value);
        else
            return formatWithUnit(index + 1, value / 1024);
    }

    static String formatBytes(double size) {
        return formatWithUnit(0, size);
    }

    public static List getFileSizes(File folder, Context c) {

        // the size of each child is computed in its own thread

        LinkedList threads = new LinkedList();
        File[] listed = folder.listFiles();
        // listFiles gives null for a path that isn't a readable folder, and then the result is an
        // empty list.
        if (listed == null)
            return new LinkedList();

        for (File file : listed) {
            Thread t = new FileSizeThread(file, c);
            t.start();
            threads.add(t);
        }

        List list = new ArrayList();
        long totalSize = 0;
        // Joining in start order waits for every thread. An entry without a result, or an
        // interrupted join, is left out of both the list and the total.
        for (Object thread1 : threads) {
            Thread t = (Thread) thread1;
            try {
                t.join();
                FileSizeThread st = (FileSizeThread) t;
                if (st.result != null) {
                    list.add(st.result);
                    totalSize += st.result.size;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // FileSizeEntry's natural order puts larger sizes first.
        Collections.sort(list);

        // calculate the percentages
        for (Object aList : list) {
            FileSizeEntry entry = (FileSizeEntry) aList;
            // Shares of the summed total: sizes 300 and 100 give 75 and 25.
            entry.percentage = (float) ((double) entry.size / totalSize * 100);
        }

        return list;
    }

    static long getLastModified(File f) {
        // A plain file only has its own time.
        if (f.isFile())
            return f.lastModified();

        File[] listed = f.listFiles();
        // Empty or unreadable folders give 0, so in FileSizeThread the folder's own time wins the
        // max.
        if (listed == null || listed.length == 0)
            return 0L;

        long maxModified = 0L;
        for (int i = 0; i < listed.length; i++) {
            // A folder's own time changes when an entry in it is added, removed or renamed.
            long lastModified = Math.max(listed[i].lastModified(), getLastModified(listed[i]));
            if (maxModified < lastModified) {
                maxModified = lastModified;
            }
        }

        return maxModified;
    }
}
