/*
 * Self-rescheduling task that calls the given thread's run method on the calling thread every 1000
 * ms, while the row still has a summary view and its adapter's runningThreads is non-null;
 * otherwise it removes itself.
 */
package com.cynetor.kernel.fragments;

import com.cynetor.kernel.application.App;

class SummaryRefresher implements Runnable {
    final CpuManager$ItemsAdapter$ViewHolder holder;
    final Thread thread;

    SummaryRefresher(CpuManager$ItemsAdapter$ViewHolder holder, Thread thread) {
        this.holder = holder;
        this.thread = thread;
    }

    @Override
    public void run() {
        if (holder.summary != null && holder.adapter.runningThreads != null) {
            thread.run();
            App.mainHandler.postDelayed(this, 1000);
        } else {
            App.mainHandler.removeCallbacks(this);
        }
    }
}
