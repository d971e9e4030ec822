/*
 * Background task started by DownloadHelper.showChangelog. It carries a changelog list view, its
 * Activity, a version string and a position, and hands them to a ChangelogPoller on the main
 * handler 25 ms later.
 */
package com.cynetor.kernel.utils;

import android.app.Activity;
import android.os.Process;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.changeloglib.ChangeLogListView;

final class ChangelogLoader implements Runnable {
    final ChangeLogListView listView;
    final Activity activity;
    final String version;
    final int position;

    ChangelogLoader(ChangeLogListView listView,Activity activity,String version, int position) {
        this.listView = listView;
        this.activity = activity;
        this.version = version;
        this.position = position;
    }

    @Override
    public void run() {
        // Lowers this thread's priority so it does not compete with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        synchronized (this) {
            App.mainHandler.postDelayed(new ChangelogPoller(this), 25);
        }
    }
}
