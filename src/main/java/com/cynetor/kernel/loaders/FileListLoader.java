/*
 * Loads a directory listing off the main thread and caches it for redelivery. loadFiles lists the
 * path and orders the entries with FileComparator. It turns each entry into a FileObject holding a
 * folder or file icon, the name, the absolute path and, for files only, a relative modification
 * time. Every result passes through publishItems, which stores it in items and forwards it only
 * while the loader is started. onStartLoading resends that cache and starts a new load only when
 * content changed or nothing is cached yet.
 */
package com.cynetor.kernel.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.FileComparator;
import com.cynetor.kernel.utils.FileObject;
import com.cynetor.kernel.utils.TimeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FileListLoader extends AsyncTaskLoader<LinkedList> {

    private String path;
    /**
     * The last delivered listing; it stays null until the first load finishes, and that null is
     * what triggers the initial forceLoad.
     */
    private LinkedList<FileObject> items;

    public FileListLoader(Context context, String path) {
        super(context);
        this.path = path;
    }

    @Override
    protected void onStartLoading() {

        if (items != null) {
            publishItems(items);
        }

        // takeContentChanged is evaluated first and clears the changed flag, even when a load
        // would start anyway.
        if (takeContentChanged() || items == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Stopping cancels an in-flight load; the cached items are kept.
        cancelLoad();
    }

    public void publishItems(LinkedList items) {
        this.items = items;
        // While the loader is stopped the result is only cached; the next onStartLoading delivers
        // it.
        if (isStarted()) {
            super.deliverResult(items);
        }
    }

    @Override
    public LinkedList loadInBackground() {
        return loadFiles();
    }

    @Override
    public void deliverResult(LinkedList data) {
        publishItems(data);
    }

    public LinkedList loadFiles() {

        // This local shadows the cached field; it reaches items only through deliverResult after
        // loadInBackground returns.
        LinkedList<FileObject> items = new LinkedList<>();

        File[] listFiles = new File(path).listFiles();

        // listFiles returns null when the path is not a directory or an I/O error occurs, so the
        // caller gets an empty listing instead of an exception.
        if (listFiles == null) {
            return items;
        }

        List<File> list = new ArrayList<>();

        Collections.addAll(list, listFiles);

        Collections.sort(list, new FileComparator());

        for (File f : list) {
            FileObject fileObject = new FileObject();
            fileObject.isDirectory = f.isDirectory();
            fileObject.iconRes = (fileObject.isDirectory ?
                    R.drawable.ic_folder_white_24dp :
                    R.drawable.ic_insert_drive_file_white_24dp);
            fileObject.name = f.getName();
            fileObject.path = f.getAbsolutePath();
            // Only files get a relative modification date. Directories leave summary unset.
            if (!fileObject.isDirectory) {
                fileObject.summary =
                        TimeFormatter.formatRelativeTime(f.lastModified());
            }
            items.add(fileObject);
        }

        return items;
    }
}
