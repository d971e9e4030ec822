/*
 * Orders cache entries largest first: sizes 10 and 20 compare as 1, so 20 sorts ahead.
 */
package com.welnelin.systemmonitor.format;

import java.util.Comparator;

class SizeComparator implements Comparator {
    final CacheScanTask task;

    SizeComparator(CacheScanTask cachescantask) {
        task = cachescantask;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareSizes((AppCacheInfo) obj1, (AppCacheInfo) obj2);
    }

    public int compareSizes(AppCacheInfo first, AppCacheInfo second) {
        if (first.size < second.size) {
            return 1;
        }
        // Equal sizes give 0; a larger first entry gives -1.
        return (first.size <= second.size) ? 0 : -1;
    }
}
