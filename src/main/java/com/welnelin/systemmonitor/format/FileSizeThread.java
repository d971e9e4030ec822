/*
 * Thread that computes the total size of one file or folder tree and stores it in result as a
 * FileSizeEntry, which the joining caller reads. Folder totals are kept as serialized CachedSize
 * files in the app's cache directory, named from the path's hash code. They are reused while
 * nothing in the tree changed after the stored timestamp.
 */
package com.welnelin.systemmonitor.format;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.commons.io.FileUtils;

class FileSizeThread extends Thread {

    public File file;
    public FileSizeEntry result;
    private Context c;

    public FileSizeThread(File file, Context c) {
        this.file = file;
        this.c = c;
    }

    @Override
    public void run() {
        long size = computeSize(file);
        result = new FileSizeEntry(file, size);
    }

    private long computeSize(File fi) {

        // Named from the absolute path's hashCode plus "-new", so equal hash codes share one file.
        File f_cache = new File(c.getCacheDir(), fi.getAbsolutePath().hashCode() + "-new");

        // Newest change anywhere in the tree, counting the entry's own time too.
        long lastModified = Math.max(FileSizeCalculator.getLastModified(fi), fi.lastModified());

        if (f_cache.exists()) {
            try {
                ObjectInputStream stream = new ObjectInputStream(new FileInputStream(f_cache));
                CachedSize cached = (CachedSize) stream.readObject();
                stream.close();

                // The stored size is used only if nothing changed after it was recorded. A read or
                // cast error falls through to a fresh count.
                if (lastModified <= cached.timestamp)
                    return cached.size;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long size = 0;

        if (fi.isFile()) {
            try {
                // A file whose size cannot be read counts as 0.
                size = FileUtils.sizeOf(fi);
            } catch (Exception e) {
            }
        } else {
            // An unreadable folder lists as null and totals 0, and that 0 is still stored.
            File[] listed = fi.listFiles();
            if (listed != null) {
                size = 0;
                for (File file : listed) {
                    // Each child recurses, so every subfolder checks and refreshes its own cache
                    // file.
                    size += computeSize(file);
                }
            }

            try {
                // Only folder totals are stored. A failed write is ignored and just means a
                // recount next time.
                ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(f_cache));
                CachedSize cached = new CachedSize(size, lastModified);
                stream.writeObject(cached);
                stream.close();
            } catch (Exception e) {
            }
        }

        return size;
    }

}
