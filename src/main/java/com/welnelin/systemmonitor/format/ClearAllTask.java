/*
 * Worker that deletes the internal and external cache folders of every listed app in one
 * root-shell batch. When it has a callback, it then posts a ClearAllCallbackPoster to the handler.
 */
package com.welnelin.systemmonitor.format;

import android.os.Environment;
import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

import root.shell.exec.RootShell;

final class ClearAllTask implements Runnable {
    final List paths;
    final CacheInfoListener callback;
    final Handler handler;

    ClearAllTask(List caches, CacheInfoListener cacheInfoListener,
                 Handler handler) {
        paths = caches;
        callback = cacheInfoListener;
        this.handler = handler;
    }

    @Override
    public void run() {
        List toRemove = new LinkedList();
        for (Object path : paths) {
            // Each element of paths must be an AppCacheInfo; each one adds two rm commands,
            // internal first.
            toRemove.add("rm -rf " + quote("/data/data/" + ((AppCacheInfo) path).packageName + "/cache"));
            String rmSdcard = "rm -rf " + quote(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + ((AppCacheInfo) path).packageName + "/cache");
            toRemove.add(rmSdcard);
        }
        RootShell.run(toRemove);

        // Posting through the handler runs the callback on the thread that created it, not on this
        // worker.
        if (callback != null)
            handler.post(new ClearAllCallbackPoster(this));
    }

    private static String quote(String arg) {
        // Single-quotes the path so the shell takes it as one word; an inner ' becomes '\''.
        return "'" + arg.replace("'", "'\\''") + "'";
    }
}
