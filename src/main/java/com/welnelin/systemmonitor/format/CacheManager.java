/*
 * Starts background root-shell work on app caches and holds the scan's shared state. scan stores
 * the listener and starts a CacheScanTask thread. That task uses listDirectory and parseDuOutput,
 * fills cacheSizes and posts results through the handler made in the constructor. The static clear
 * methods each start a thread that deletes caches and then posts its callback through a new
 * Handler.
 */
package com.welnelin.systemmonitor.format;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;
import java.util.List;

import root.shell.exec.RootShell;

@SuppressLint("SdCardPath")
public class CacheManager {

    static final String DATA_PATH = new String("/data/data");

    Handler handler;
    CacheListListener listener;
    HashMap cacheSizes;

    public CacheManager(Activity activity) {
        // A no-argument Handler binds to the calling thread's Looper, so build this on a thread
        // that has one; scan results are delivered on that thread.
        handler = new Handler();
    }

    public void scan(CacheListListener listener) {
        this.listener = listener;

        Thread task = new Thread(new CacheScanTask(this));
        task.start();
    }

    protected List listDirectory(String dir) {
        return RootShell.run("ls " + dir);
    }

    protected AppCacheInfo parseDuOutput(String line) {
        AppCacheInfo info = new AppCacheInfo();
        info.packageName = line.replaceFirst("(.*/data/)(.*)(/cache)", "$2");
        // Keeps the leading digits, which are du's kilobytes: "12\t/data/..." gives 12, so 12288
        // bytes.
        info.size = Long.parseLong(line.replaceFirst("(\\d+)(.*)", "$1")) * 1024;
        return info;
    }

    public static void clearCache(final AppCacheInfo info, final CacheInfoListener callback) {
        final Handler handler = new Handler();
        Thread task = new Thread(new ClearCacheTask(info, callback, handler));
        task.start();
    }

    public static void clearCaches(final List caches, final CacheInfoListener callback) {
        final Handler handler = new Handler();
        Thread task = new Thread(new ClearAllTask(caches, callback, handler));
        task.start();
    }
}
