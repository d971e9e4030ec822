/*
 * Background read of one CPU tunable: lowers the thread's priority, loads the file's value into
 * the tunable, then posts a SummaryUpdater so the row text is set on the main thread.
 */
package com.cynetor.kernel.fragments;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileTunable;
import com.cynetor.kernel.utils.FileUtils;

class TunableReadTask implements Runnable {
    final CpuManager$ItemsAdapter$ViewHolder holder;
    final FileTunable tunable;

    TunableReadTask(CpuManager$ItemsAdapter$ViewHolder holder, FileTunable tunable) {
        this.holder = holder;
        this.tunable = tunable;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        // currentValue is replaced before the post, so the SummaryUpdater reads the fresh value.
        tunable.currentValue = FileUtils.readFileOrDefault(tunable.path);
        App.mainHandler.post(new SummaryUpdater(this));
    }
}
