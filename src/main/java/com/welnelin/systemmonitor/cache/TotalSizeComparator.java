/*
 * Orders AppEntry objects by systemTime, largest first.
 */
package com.welnelin.systemmonitor.cache;

import java.util.Comparator;

public class TotalSizeComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareTotalSize((AppEntry) lhs, (AppEntry) rhs);
    }

    public int compareTotalSize(AppEntry object1, AppEntry object2) {
        // For systemTime 7 and 2 the result is -1, so 7 sorts first; for 3 and 3 it is 0.
        return object1.systemTime < object2.systemTime ? 1 : object1.systemTime > object2.systemTime ? -1 : 0;
    }
}
