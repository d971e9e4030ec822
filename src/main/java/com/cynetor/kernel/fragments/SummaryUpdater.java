/*
 * Posted to the main thread after a tunable read to set the row's summary text, skipping rows
 * whose summary view is null.
 */
package com.cynetor.kernel.fragments;

class SummaryUpdater implements Runnable {
    final TunableReadTask task;

    SummaryUpdater(TunableReadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.holder.summary != null)
            task.holder.summary.setText(task.holder.adapter.manager.getSummary(task.tunable));
    }
}
