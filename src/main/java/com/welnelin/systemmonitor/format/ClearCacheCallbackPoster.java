/*
 * Runs on the handler thread and hands the cleared entry back to the callback.
 */
package com.welnelin.systemmonitor.format;

class ClearCacheCallbackPoster implements Runnable {
    final ClearCacheTask clearTask;

    ClearCacheCallbackPoster(ClearCacheTask cleartask) {
        clearTask = cleartask;
    }

    public void run() {
        clearTask.callback.onCacheInfo(clearTask.info);
    }
}
