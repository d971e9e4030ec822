/*
 * Runs on the handler thread after a clear-all and calls the callback with null.
 */
package com.welnelin.systemmonitor.format;

class ClearAllCallbackPoster implements Runnable {
    final ClearAllTask task;

    ClearAllCallbackPoster(ClearAllTask clearalltask) {
        task = clearalltask;
    }

    public void run() {
        task.callback.onCacheInfo(null);
    }
}
