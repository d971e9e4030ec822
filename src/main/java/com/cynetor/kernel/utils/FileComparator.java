/*
 * Orders File objects with directories before other files, then by name, ignoring case, within
 * each group.
 */
package com.cynetor.kernel.utils;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator {

    @Override
    public int compare (Object o1, Object o2) {

        // Casting throws ClassCastException if anything other than a File is compared.
        File f1 = (File) o1;
        File f2 = (File) o2;

        return compareFiles(f1, f2);

    }

    public int compareFiles(File f1, File f2) {

        // Returns -1 or 1 when exactly one side is a directory. Otherwise the case-insensitive
        // name comparison decides.
        if (f1.isDirectory() && !f2.isDirectory())
            return -1;
        else if(!f1.isDirectory() && f2.isDirectory())
            return 1;
        else
            return f1.getName().compareToIgnoreCase(f2.getName());

    }
}
