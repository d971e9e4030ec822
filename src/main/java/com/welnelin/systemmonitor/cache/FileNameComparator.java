/*
 * Orders files by name with String.compareTo, which compares character codes, so "Zeta" sorts
 * before "alpha"; FolderPickerDialog sorts its listing with it.
 */
package com.welnelin.systemmonitor.cache;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator {
    final FolderPickerDialog dialog;

    FileNameComparator(FolderPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareNames((File) object1, (File) object2);
    }

    public int compareNames(File file1, File file2) {
        return file1.getName().compareTo(file2.getName());
    }
}
