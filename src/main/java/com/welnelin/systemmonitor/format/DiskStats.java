/*
 * Reads one numeric column from /proc/diskstats for every device line and compares two such
 * readings. Callers take a list before and after an interval. maxDelta returns the largest
 * increase on any line, and computeBusyRatio divides that increase by the elapsed milliseconds,
 * capped at 1.0. The lists are matched by index, so both must come from the same device order.
 */
package com.welnelin.systemmonitor.format;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class DiskStats {

    public static long maxDelta(List before, List after) {
        long maxIo = 0;
        for (int i = 0; i < before.size(); i++) {
            // Stops counting lines beyond the end of after, so a shorter after list leaves those
            // devices out.
            if (i >= before.size() || i >= after.size()) {
                continue;
            }
            long beforeIo = (Long) before.get(i);
            long afterIo = (Long) after.get(i);
            // Only increases count; a drop leaves maxIo as it was, so the result is never below 0.
            if (afterIo - beforeIo > maxIo) {
                maxIo = afterIo - beforeIo;
            }
        }
        return maxIo;
    }

    // returns the given column of every line in /proc/diskstats, counted from the device name
    public static List readDiskStats(int field) {
        try {
            List list = new ArrayList();
            BufferedReader bufferedReader = new BufferedReader(new FileReader(new File("/proc/diskstats")));
            for (String curLine = bufferedReader.readLine(); curLine != null; curLine = bufferedReader.readLine()) {
                // Cutting at the first letter drops the leading major and minor numbers, so piece
                // 0 is the device name. A line with no letter makes substring(-1) throw.
                String data = curLine.substring(findFirstLetterIndex(curLine));
                // Splits on single spaces, so field 1 is the first counter after the name.
                String[] pieces = data.split(" ");
                list.add(Long.parseLong(pieces[field]));
            }
            bufferedReader.close();
            return list;
        } catch (Exception e) {
        }
        // Any read or parse failure gives null rather than a partial list.
        return null;
    }

    private static int findFirstLetterIndex(String line) {
        int i = 0;
        for (; ; ) {
            if (i >= line.length())
                return -1;
            char indexedChar = line.charAt(i);
            if (((indexedChar >= 'a') && (indexedChar <= 'z')) || ((indexedChar >= 'A') && (indexedChar <= 'Z'))) {
                break;
            }
            i++;
        }
        return i;
    }

    // report diskstats metrics field as 0.0 to 1.0 where 1.0 == 100%
    public static double computeBusyRatio(List before, long msBefore, List after, long msAfter) {
        long msDelta = msAfter - msBefore;
        // use the largest delta as the busy fraction.
        long maxIo = 0;
        // Same largest-increase scan as maxDelta.
        for (int i = 0; i < before.size(); i++) {
            if (i >= before.size() || i >= after.size()) {
                continue;
            }
            long beforeIo = (Long) before.get(i);
            long afterIo = (Long) after.get(i);
            if (afterIo - beforeIo > maxIo) {
                maxIo = afterIo - beforeIo;
            }
        }
        // cap the ratio at 1.0
        return Math.min(1.0, (double) maxIo / msDelta);
    }

}
