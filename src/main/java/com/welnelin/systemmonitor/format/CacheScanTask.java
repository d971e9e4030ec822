/*
 * Runs on a worker thread. It lists the package folders, asks du in one root-shell batch for each
 * package's external and internal cache size, and merges the results per package into
 * manager.cacheSizes. It then sorts them largest first and posts the list to the manager's
 * listener on the handler thread. A null du result posts an empty list instead.
 */
package com.welnelin.systemmonitor.format;

import android.os.Environment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import root.shell.exec.RootShell;

class CacheScanTask implements Runnable {
    final CacheManager manager;

    CacheScanTask(CacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        List packages = manager.listDirectory(CacheManager.DATA_PATH);
        if (packages == null) {
            // A failed listing counts as no packages, so no du queries are built.
            packages = new LinkedList();
        }
        List parseQueries = new LinkedList();
        // Sized for two du lines per package.
        manager.cacheSizes = new HashMap(2 * packages.size());

        // for each package we ask for the cache size in external storage
        // (Android/data) and in the data folder
        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data";
        for (Object pack : packages) {
            // Two queries per package; the external path comes first, then the internal one.
            parseQueries.add("du -ks " + quote(sdcardPath + "/" + pack + "/cache"));
            parseQueries.add("du -ks " + quote("/data/data/" + pack + "/cache"));
        }
        List duOutputs = RootShell.run(parseQueries);

        if (duOutputs != null) {

            // we remap the output in case there is more than one cache for a single app
            for (Object duOutput1 : duOutputs) {
                AppCacheInfo info = manager.parseDuOutput((String) duOutput1);
                // Both du lines of one package parse to the same name. The second line adds to the
                // entry already stored: 8192 plus 4096 gives 12288.
                AppCacheInfo dupInfo = (AppCacheInfo) manager.cacheSizes.get(info.packageName);
                if (dupInfo != null) {
                    long size = dupInfo.size;
                    dupInfo.size = size + info.size;
                } else {
                    manager.cacheSizes.put(info.packageName, info);
                }
            }


            ArrayList caches = new ArrayList(manager.cacheSizes.values());
            // SizeComparator reverses the order, so the largest cache comes first.
            Collections.sort(caches, new SizeComparator(this));

            // Posting moves the listener call off this worker onto the handler's thread.
            manager.handler.post(new ScanResultPoster(this, caches));
        } else {
            manager.handler.post(new EmptyResultPoster(this));
        }
    }

    private static String quote(String arg) {
        // Wraps the argument in single quotes and turns each inner quote into '\'' (close, escaped
        // quote, reopen): a'b becomes 'a'\''b'.
        return "'" + arg.replace("'", "'\\''") + "'";
    }
}
