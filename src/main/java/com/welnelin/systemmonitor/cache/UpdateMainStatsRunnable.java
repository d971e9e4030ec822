/*
 * Carries the single-core stat texts from CpuFragment.postMainStats to the handler's thread and
 * writes them into the fragment's four main stat views.
 */
package com.welnelin.systemmonitor.cache;

class UpdateMainStatsRunnable implements Runnable {
    final CpuFragment fragment;
    final String usageText;
    final String speedText;
    final String minSpeedText;
    final String maxSpeedText;

    /**
     * Fields map to views in order: usageText to usageAvg, speedText to speedValue, minSpeedText
     * to minSpeedValue, maxSpeedText to maxSpeedValue; CpuFragment passes usage, busy, idle and
     * total text.
     */
    UpdateMainStatsRunnable(CpuFragment fragment, String usageText, String speedText, String minSpeedText, String maxSpeedText) {
        this.fragment = fragment;

        this.usageText = usageText;
        this.speedText = speedText;
        this.minSpeedText = minSpeedText;
        this.maxSpeedText = maxSpeedText;
    }

    @Override
    public void run() {
        try {
            this.fragment.usageAvg.setText(this.usageText);
            this.fragment.speedValue.setText(this.speedText);
            this.fragment.minSpeedValue.setText(this.minSpeedText);
            this.fragment.maxSpeedValue.setText(this.maxSpeedText);
        } catch (NullPointerException e) {
            // views may be missing; the update is skipped
        }
    }

}
