/*
 * Orders AppEntry objects by packageName using String.compareTo, which is case-sensitive and
 * compares character codes.
 */
package com.welnelin.systemmonitor.cache;

import java.util.Comparator;

public class NameComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareName((AppEntry) lhs, (AppEntry) rhs);
    }

    public int compareName(AppEntry object1, AppEntry object2) {
        return object1.packageName.compareTo(object2.packageName);
    }
}
