package com.welnelin.systemmonitor.format;

import java.io.File;

import org.apache.commons.io.FileUtils;

/**
 * Natural order is size descending, so sorting puts the biggest first. The caller fills
 * percentage.
 */
public class FileSizeEntry implements Comparable {

    public File file;
    public long size;
    public float percentage;

    @Override
    public int compareTo(Object another) {
        return compareBySize((FileSizeEntry) another);
    }

    public FileSizeEntry(File file, long size) {
        this.file = file;
        this.size = size;
    }

    public int compareBySize(FileSizeEntry another) {
        if (this.size < another.size)
            return 1;
        else if (this.size > another.size)
            return -1;
        else
            return 0;
    }

    /**
     * Measures the file again instead of using the stored size.
     */
    public String toString() {
        return String.format("%s: %s = %s", file.isFile() ? "File: " : "Dir: ",
                file.getName(), FileSizeCalculator.formatBytes(FileUtils.sizeOf(file)));
    }

}
