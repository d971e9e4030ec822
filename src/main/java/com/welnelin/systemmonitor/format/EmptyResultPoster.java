/*
 * Runs on the handler thread when the du batch returned null and gives the listener an empty list.
 */
package com.welnelin.systemmonitor.format;

import java.util.LinkedList;

class EmptyResultPoster implements Runnable {
    final CacheScanTask task;

    EmptyResultPoster(CacheScanTask cachescantask) {
        task = cachescantask;
    }

    @Override
    public void run() {
        task.manager.listener.onCacheList(new LinkedList());
    }
}
