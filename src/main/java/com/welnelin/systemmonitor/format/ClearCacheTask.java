/*
 * Worker that deletes one app's internal and external cache folders through the root shell. If a
 * callback exists, it then posts it to the handler thread with the same entry.
 */
package com.welnelin.systemmonitor.format;

import android.os.Environment;
import android.os.Handler;

import root.shell.exec.RootShell;

final class ClearCacheTask implements Runnable {
    final AppCacheInfo info;
    final CacheInfoListener callback;
    final Handler handler;

    ClearCacheTask(AppCacheInfo appCacheInfo, CacheInfoListener cacheInfoListener,
                   Handler handler) {
        info = appCacheInfo;
        callback = cacheInfoListener;
        this.handler = handler;
    }

    @Override
    public void run() {
        String rmApk = "rm -rf " + quote("/data/data/" + info.packageName + "/cache");
        String rmSdcard = "rm -rf " + quote(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + info.packageName + "/cache");
        // Both removals are sent together as one batch.
        RootShell.run(new String[]{rmApk, rmSdcard});
        // A null callback means nothing is posted once deletion ends.
        if (callback != null)
            handler.post(new ClearCacheCallbackPoster(this));
    }

    private static String quote(String arg) {
        // Single-quotes the path; an inner ' becomes '\'' so the shell still takes one word.
        return "'" + arg.replace("'", "'\\''") + "'";
    }
}
