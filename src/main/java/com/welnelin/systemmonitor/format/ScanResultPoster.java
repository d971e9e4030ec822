/*
 * Runs on the handler thread and hands the sorted scan results to the manager's current listener.
 */
package com.welnelin.systemmonitor.format;

import java.util.ArrayList;

class ScanResultPoster implements Runnable {
    final CacheScanTask task;
    /**
     * Already sorted largest first by CacheScanTask.
     */
    final ArrayList results;

    ScanResultPoster(CacheScanTask cachescantask, ArrayList arraylist) {
        task = cachescantask;
        results = arraylist;
    }

    @Override
    public void run() {
        task.manager.listener.onCacheList(results);
    }
}
