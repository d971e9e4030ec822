/*
 * Carries one core's texts from CpuFragment.onSampled to the handler's thread and writes them into
 * that core's stat title and value views when run.
 */
package com.welnelin.systemmonitor.cache;

class UpdateCoreStatsRunnable implements Runnable {
    final CpuFragment fragment;
    final int core;
    final String usageText;
    final String valueText;

    UpdateCoreStatsRunnable(CpuFragment fragment, int core, String usageText, String valueText) {
        this.fragment = fragment;

        this.core = core;
        this.usageText = usageText;
        this.valueText = valueText;
    }

    @Override
    public void run() {
        // core indexes the four-entry arrays; CpuFragment posts only indexes below displayedCores,
        // so at most 3.
        try {
            this.fragment.cpuStatTitles[this.core].setText(this.usageText);
            this.fragment.cpuStatValues[this.core].setText(this.valueText);
        } catch (NullPointerException e) {
            // views may be missing; the update is skipped
        }
    }

}
