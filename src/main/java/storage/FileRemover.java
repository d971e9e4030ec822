/*
 * Returns File.delete's result: false when nothing was removed, with no exception for that case.
 */
package storage;

import java.io.File;

/** Removes a file, quietly. */
public final class FileRemover {

    private FileRemover() {
    }

    public static boolean delete(File file) {
        return file.delete();
    }
}
