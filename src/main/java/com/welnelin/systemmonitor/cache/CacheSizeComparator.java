/*
 * Orders AppEntry objects by userTime, largest first, with equal values comparing as 0.
 */
package com.welnelin.systemmonitor.cache;

import java.util.Comparator;

public class CacheSizeComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareCacheSize((AppEntry) lhs, (AppEntry) rhs);
    }

    public int compareCacheSize(AppEntry object1, AppEntry object2) {
        // For userTime 5 and 9 the result is 1, so the entry with 9 sorts first.
        return object1.userTime < object2.userTime ? 1 : object1.userTime > object2.userTime ? -1 : 0;
    }
}
